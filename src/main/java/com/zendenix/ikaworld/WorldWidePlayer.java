package com.zendenix.ikaworld;

public class WorldWidePlayer
{
	public String Id;
	public String Country;
	public String Server;
	public String Name;
	public String Alliance;
	public String Rank;
	public String Points;
	
	public WorldWidePlayer(String pId, String pCountry, String pServer, String pName, String pAlliance, String pRank, String pPoints)
	{
		this.Id = pId;
		this.Country = pCountry;
		this.Server = pServer;
		this.Name = pName;
		this.Alliance = pAlliance;
		this.Rank = pRank;
		this.Points = abreviate(pPoints);
	}
	
	/**
	 * Unlike the other rows, a minus sign is not stripped, so a negative value is never above 999
	 * and "-1,500" stays as it is.
	 */
	private String abreviate(final String p)
	{
		String s = p;
		
		if (MainActivity.AreScoreAbreviated)
		{
			try
			{
				Long.valueOf(s.replace(",", ""));
			}
			catch (NumberFormatException e)
			{
				return s;
			}

			if (Long.valueOf(s.replace(",", "")) > 999)
				s = s.replaceAll(",...$", "k");
		}

		return s;
	}
}
