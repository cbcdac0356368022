/*
 * Holds a name and a description, both public and set by the constructor.
 */
package pl.fenretro.vistula.retrofit.model;

public class DebugData
{

	public String name;
	public String description;
	
	public DebugData(String name, String description)
	{
		this.name = name;
		this.description = description;
	}
}
