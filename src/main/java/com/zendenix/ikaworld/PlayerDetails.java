/*
 * Groups one player's name and alliance strings with a list of score strings and a list of
 * CityDetails. The constructor replaces the initial empty lists with the caller's list references,
 * so a null argument leaves that field null.
 */
package com.zendenix.ikaworld;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetails
{
	public String Name;
	public String AllNames;
	public String Alliance;
	public String AllAlliances;
	public List<String> ScoreDetails = new ArrayList<String>();
	public List<CityDetails> CitiesDetails = new ArrayList<CityDetails>();
	
	public PlayerDetails(String pName, String pAllNames, String pAlliance, String pAllAlliances, List<String> pScoreDetails, List<CityDetails> pCitiesDetails)
	{
		this.Name = pName;
		this.AllNames = pAllNames;
		this.Alliance = pAlliance;
		this.AllAlliances = pAllAlliances;
		this.ScoreDetails = pScoreDetails;
		this.CitiesDetails = pCitiesDetails;
	}
}
