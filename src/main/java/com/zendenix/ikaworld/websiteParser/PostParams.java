/*
 * Holds one form field name and value for a POST body.
 */
package com.zendenix.ikaworld.websiteParser;

public class PostParams {

	public String Name;
	public String Value;
	
	public PostParams(String n, String v)
	{
		this.Name = n;
		this.Value = v;
	}
}
