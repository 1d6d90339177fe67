/*
 * Scans a file with an external scanner program and reports whether any virus was found. It starts
 * the program with fixed switches and reads its standard output line by line. It looks for a
 * summary line with "files containing viruses." and treats any positive integer token before that
 * phrase as an infection.
 */
package com.zallenor.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

public class VirusDefend {
	private static Logger log=Logger.getLogger(VirusDefend.class);
	public static boolean virusScan(String scanFile,String pathVirusProgram)throws IOException{
		boolean infected=false;
		log.trace("start scan file:"+scanFile);
		StringBuilder cmd = new StringBuilder();
		// This quoted command string is used only for the trace log. The process itself is started
		// from the argument array, so paths containing spaces need no quoting.
		cmd.append("\"").append(pathVirusProgram).append("\"");
		
		cmd.append(" /nbpm /nc /nz \"").append(scanFile).append("\"");
		log.trace(cmd);
		String[] cmdArray = new String[] { pathVirusProgram, "/nbpm", "/nc", "/nz", scanFile };
		Process ps=Runtime.getRuntime().exec(cmdArray);
		BufferedReader reader=new BufferedReader(new InputStreamReader(ps.getInputStream()));
		String line=null;
		while((line=  reader.readLine())!=null){
			log.trace(line);
			int pos=line.indexOf("files containing viruses.");
			// pos must be above zero, so the phrase never counts when it starts the line.
			if(pos>0){
				// For "Found 2 files containing viruses." the tokens are "Found" and "2"; "Found"
				// fails to parse and "2" marks the file infected.
				String[] tmp=line.substring(0, pos).trim().split(" ");
				for(int i=0;i<tmp.length;i++){
					int virusFound=0;
					try{
					    virusFound=Integer.valueOf(tmp[i]);
					    if(virusFound>0){
					    	infected=true;
					    	// This break leaves only the token loop, so output is still read to
					    	// the end before the process is destroyed.
					    	break;
					    }
					}catch(NumberFormatException nfe){
						//ignore it for continue next token!
					}
				}
			}
		}
		reader.close();
		ps.destroy();
		log.trace("finish scan file:"+scanFile+" infected:"+infected);
		return infected;
	}
}
