// Stand-in for Xuggler's IContainerFormat (xuggle-xuggler, not served by Maven Central): the input
// format argument of IContainer.open, which com.brireria.utils.metadata.MediaFileReader always passes
// as null (format found from the content).
package com.xuggle.xuggler;

public class IContainerFormat {
}
