/*
 * One player row of a top list; Id, Joueur and Alliance are stored as given, and Points goes
 * through abreviate, which shortens comma-grouped values only while
 * MainActivity.AreScoreAbreviated is set.
 */
package com.zendenix.ikaworld;

public class PlayerOfTop100
{
	public String Id;
	public String Joueur;
	public String Alliance;
	public String Points;
	
	public PlayerOfTop100(String pId, String pJoueur, String pAlliance, String pPoints)
	{
		this.Id = pId;
		this.Joueur = pJoueur;
		this.Alliance = pAlliance;
		this.Points = abreviate(pPoints);
	}
	
	/**
	 * Non-numeric text is returned as given, with its minus sign.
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

			// Example: "-5,678" is stripped to "5,678", shortened to "5k", then given back its
			// sign as "-5k".
			if (Long.valueOf(s.replace(",", "")) > 999)
				s = s.replaceAll(",...$", "k");
		}
		
		if (p.startsWith("-"))
			s = "-" + s;
		return s;
	}
}
