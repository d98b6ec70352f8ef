/*
 * Copies one SSH session stream into a shared DataOutputStream as framed chunks: a 2-byte char
 * tag, a 2-byte length, then the bytes. Holding out's monitor for each chunk keeps stdout and
 * stderr chunks from interleaving, and done is released at end of stream or on error. For example,
 * 300 bytes from stdout become 'o', 300 and the data, 304 bytes in total.
 */
package com.miratra.norterex.ssh;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Semaphore;

final class SshToNorteRexPump implements Runnable {
	
	final char tag;
	final InputStream in;
	final DataOutputStream out;
	final Semaphore done;
	
	SshToNorteRexPump(char tag, InputStream in, DataOutputStream out, Semaphore done) {
		this.tag = tag;
		this.in = in;
		this.out = out;
		this.done = done;
	}
	
	@Override
	public String toString() {
		return "ssh-to-"+tag;
	}
	
	@Override
	public void run() {
		// The 1024-byte buffer bounds each chunk, so the length always fits writeShort.
		byte[] buffer = new byte[1024];
        try {
        	for (int read=in.read(buffer); read>=0; read=in.read(buffer)) {
        		SshClient.log.debug("from SSH server "+tag+" "+read);
                /*
                 * For every buffer we get from the ssh session writer, write a chunk
                 * to norterex client.
                 */
                synchronized (out) {
                    out.writeChar(tag);
                    out.writeShort(read);
                    out.write(buffer, 0, read);
                    out.flush();
                }
        		SshClient.log.debug("delegated to smartgitssh "+tag+" "+read);
        	}
        } catch (IOException e) {
        	SshClient.log.warn("error reading ssh stream or writing to smartgitssh stream", e);
		} finally {
        	// Released even after an IOException, since SshClient waits for two permits before
        	// reading the exit status.
        	done.release();
    		SshClient.log.debug("finished "+tag);
        }
	}
}
