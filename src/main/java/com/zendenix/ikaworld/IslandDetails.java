/*
 * Plain holder for one island's strings, from CountryServer to TopType; the constructor takes
 * Miracle fourth, before the wood and luxe values, unlike the order in which the fields are
 * declared.
 */
package com.zendenix.ikaworld;

public class IslandDetails
{
	public String CountryServer;
	public String Location;
	public String Name;
	public String WoodSize;
	public String LuxeSize;
	public String LuxeType;
	public String TopType;
	public String Miracle;
	
	public IslandDetails(String pCountryServer, String pLocation, String pName, String pMiracle, String pWoodSize, String pLuxeSize, String pLuxeType, String pTopType)
	{
		this.CountryServer = pCountryServer;
		this.Location = pLocation;
		this.Name = pName;
		this.Miracle = pMiracle;
		this.WoodSize = pWoodSize;
		this.LuxeSize = pLuxeSize;
		this.LuxeType = pLuxeType;
		this.TopType = pTopType;
	}
}
