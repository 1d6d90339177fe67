/*
 * Holds which node path changed and how. It turns itself into bytes and back through Java object
 * serialization, so it can be stored as node data. Equality and hashing use the path alone, so two
 * events for one path with different modes compare equal.
 */
package com.brireria.zookeeper.hybrid;

import com.brireria.zookeeper.event.ChangeMode;
import com.zallenor.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NodeChangeEvent implements Serializable {
	private static final long serialVersionUID = 8652830588917757669L;

	private String path;
	
	private ChangeMode mode;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public ChangeMode getMode() {
		return mode;
	}

	public void setMode(ChangeMode mode) {
		this.mode = mode;
	}

	/**
	 * Errors are printed, not thrown, and the bytes written so far are returned, which may be
	 * none.
	 */
	public byte[] serialize() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(bos);
			out.writeObject(this);
			out.flush();
			out.close();
		}catch(Throwable e) {
			e.printStackTrace();
		}finally {
			IOUtils.closeQuitely(out);
		}
		return bos.toByteArray();
	}
	
	/**
	 * Copies path and mode from the decoded object into this one. On any error, including a
	 * decoded object of another class, both fields keep their prior values and the stack trace is
	 * printed.
	 */
	public void deserialize(byte[] data) {
		ObjectInputStream in = null;
		try {
			NodeChangeEvent event = null;
			in = new ObjectInputStream(new ByteArrayInputStream(data));
			event = (NodeChangeEvent) in.readObject();
			in.close();
			if( event != null ) {
				path = event.getPath();
				mode = event.getMode();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}finally {
			IOUtils.closeQuitely(in);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if( this == obj )
			return true;
		if( obj instanceof NodeChangeEvent ) {
			return path.equals(((NodeChangeEvent)obj).path);
		}else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NodeChangeEvent [path=");
		builder.append(this.path);
		builder.append(", mode =");
		builder.append(this.mode.toString());
		builder.append("]");
		return builder.toString();
	}
}
