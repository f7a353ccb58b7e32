package com.zendenix.ikaworld;

/**
 * One player row of a top list, with rank as text; points and changes are abbreviated.
 */
public class TopPlayer
{
	public String Id;
	public String Classement;
	public String Joueur;
	public String Alliance;
	public String Points;
	public String Changements;
	
	public TopPlayer(String pId, String pClassement, String pJoueur, String pAlliance, String pPoints, String pChangements)
	{
		this.Id = pId;
		this.Classement = pClassement;
		this.Joueur = pJoueur;
		this.Alliance = pAlliance;
		this.Points = abreviate(pPoints);
		this.Changements = abreviate(pChangements);
	}
	
	/**
	 * The minus sign is stripped first, so a negative value is shortened like a positive one; a
	 * leading "-" is put back after abbreviation.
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
