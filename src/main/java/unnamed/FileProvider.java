/*
 * Abstract file access that Engine.getFileProvider supplies. open gives the provider from the
 * engine a name and returns it. openDefault fetches a provider into the static instance on first
 * use and opens every later stream through it. Subclasses implement read, write, openStream and
 * isReady.
 */
package unnamed;

import java.io.InputStream;

public abstract class FileProvider 
{
	static FileProvider instance;
	
	protected String name;
	
	public FileProvider() 
	{
	}
	
	private void setName(String fullName) 
	{
		this.name = fullName;
	}
	
	public static FileProvider open(String fullName)
	{
		FileProvider provider = Engine.getFileProvider();
		provider.setName(fullName);
		
		return provider;
	}
	
	public static InputStream openDefault(String fullName) 
	{	
		if (instance == null)
		{
			instance = Engine.getFileProvider();
		}
		
		return instance.openStream(fullName);
	}
	
	abstract public void write(int flags, byte[] b);

	abstract public byte[] read(int flags);
	
	public abstract InputStream openStream(String fn);

	public abstract boolean isReady();
}
