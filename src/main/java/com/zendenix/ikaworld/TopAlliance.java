package com.zendenix.ikaworld;

/**
 * One alliance row of a top list; points and changes are abbreviated, and a negative change
 * keeps its sign.
 */
public class TopAlliance
{
	public String Id;
	public String Members;
	public String Alliance;
	public String Points;
	public String Changements;
	
	public TopAlliance(String pId, String pAlliance, String pMembres, String pPoints, String pChangements)
	{
		this.Id = pId;
		this.Members = pMembres;
		this.Alliance = pAlliance;
		this.Points = abreviate(pPoints);
		this.Changements = abreviate(pChangements);
	}
	
	/**
	 * Same rule as the other list rows: "-5,000" gives "-5k", while "999" and "-999" are
	 * unchanged.
	 */
	private String abreviate(final String p)
	{
		String s = p;
		
		if (s.startsWith("-"))
			s = s.substring(1);
		
		if (MainActivity.AreScoreAbreviated)
		{
			try
			{
				Long.valueOf(s.replace(",", ""));
			}
			catch (NumberFormatException e)
			{
				return p;
			}

			if (Long.valueOf(s.replace(",", "")) > 999)
				s = s.replaceAll(",...$", "k");
		}
		
		if (p.startsWith("-"))
			s = "-" + s;
		return s;
	}
}
