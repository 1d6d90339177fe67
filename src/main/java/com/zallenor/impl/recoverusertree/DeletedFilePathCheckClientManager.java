/*
 * Client manager that starts the file-check WorkManager with every lifecycle hook left empty. It
 * sets up no configuration, database or log of its own and uses whatever the process has already
 * initialized.
 */
package com.zallenor.impl.recoverusertree;

import com.zallenor.core.ClientManager;
import com.zallenor.core.WorkManager;

import java.io.IOException;

public class DeletedFilePathCheckClientManager extends ClientManager
{

	public DeletedFilePathCheckClientManager(WorkManager workManager)
	{
		super(workManager);
		
	}

	@Override
	public void initial()
	{
		
		
	}

	@Override
	public void selfTest()
	{
	
		
	}

	@Override
	public String getConfigfile()
	{
		return "./etc/UserTreeRecoverConfig.xml";
	}

	@Override
	public void trylock()
	{
		
		
	}

	@Override
	public void finish() throws Exception
	{
		
		
	}

	@Override
	public void init() throws Exception
	{
		
		
	}

	@Override
	public void writeStartLog() throws IOException
	{
		
		
	}

}
