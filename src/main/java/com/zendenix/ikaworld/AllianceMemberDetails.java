/*
 * Holds one alliance member's row: a numeric Id, the name and point categories as strings, and a
 * holiday flag, each stored exactly as passed to the constructor.
 */
package com.zendenix.ikaworld;

public class AllianceMemberDetails
{
	public int Id;
	public Boolean IsOnHolidays = false;
	public String Joueur;
	public String TotalPoints;
	public String EngineerPoints;
	public String ScientistsPoints;
	public String MilitaryPoints;
	
	public AllianceMemberDetails(int pid, String pjoueur, String ptotal, String peng, String psci, String pmil, Boolean pioh)
	{
		this.Id = pid;
		this.Joueur = pjoueur;
		this.TotalPoints = ptotal;
		this.EngineerPoints = peng;
		this.ScientistsPoints = psci;
		this.MilitaryPoints = pmil;
		this.IsOnHolidays = pioh;
	}
}
