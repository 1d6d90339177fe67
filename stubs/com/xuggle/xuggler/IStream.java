// Stand-in for Xuggler's IStream (xuggle-xuggler, not served by Maven Central): one stream of an
// opened IContainer, giving its IStreamCoder.
package com.xuggle.xuggler;

public class IStream {
	private final IStreamCoder coder;

	IStream(IStreamCoder coder) {
		this.coder = coder;
	}

	public IStreamCoder getStreamCoder() {
		return coder;
	}
}
