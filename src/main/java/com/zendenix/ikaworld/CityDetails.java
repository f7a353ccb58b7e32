/*
 * Plain holder for one city's Name, Resource, Hdv, Location, Miracle, MiracleLvl and ResourceSize,
 * all strings kept exactly as passed to the constructor.
 */
package com.zendenix.ikaworld;

public class CityDetails
{
	public String Name;
	public String Resource;
	public String Hdv;
	public String Location;
	public String Miracle;
	public String MiracleLvl;
	public String ResourceSize;
	
	public CityDetails(String pName, String pResource, String pHdv, String pLocation, String pMiracle, String pMiracleLvl, String pResourceSize)
	{
		this.Name = pName;
		this.Resource = pResource;
		this.Hdv = pHdv;
		this.Location = pLocation;
		this.Miracle = pMiracle;
		this.MiracleLvl = pMiracleLvl;
		this.ResourceSize = pResourceSize;
	}
}
