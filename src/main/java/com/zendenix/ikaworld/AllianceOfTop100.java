/*
 * One alliance row of a top list; Id, Name and Members are stored as given, while Points and
 * Moyenne go through abreviate, which reads the MainActivity.AreScoreAbreviated flag at
 * construction time.
 */
package com.zendenix.ikaworld;

public class AllianceOfTop100
{
	public String Id;
	public String Name;
	public String Members;
	public String Points;
	public String Moyenne;
	
	public AllianceOfTop100(String pId, String pAlliance, String pMembres, String pPoints, String pMoyenne)
	{
		this.Id = pId;
		this.Name = pAlliance;
		this.Members = pMembres;
		this.Points = abreviate(pPoints);
		this.Moyenne = abreviate(pMoyenne);
	}
	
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

			// The last comma group becomes "k": "12,345" gives "12k" and "1,234,567" gives
			// "1,234k"; "1234" has no comma and stays unchanged.
			if (Long.valueOf(s.replace(",", "")) > 999)
				s = s.replaceAll(",...$", "k");
		}
		
		if (p.startsWith("-"))
			s = "-" + s;
		return s;
	}
}
