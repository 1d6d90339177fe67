/*
 * Extracts technical and tag properties from media into flat string maps. Container properties
 * come from a Xuggler IContainer opened on a path or a stream: duration plus codec, bitrate and
 * related fields for audio and, when asked, video streams. ID3v2 tags are read straight from a
 * stream with mp3agic, reading only the header and the length it declares so the stream ends up
 * just past the tag. Only text frames are decoded, keyed as "ID3." plus the frame id, using the
 * encoding byte at the start of each frame. The maps use fixed keys and can be copied into a Tika
 * Metadata.
 */
package com.brireria.utils.metadata;

import com.brireria.utils.ICUCharsetDetector;
import com.zallenor.utils.StringUtils;
import com.mpatric.mp3agic.AbstractID3v2Tag;
import com.mpatric.mp3agic.BufferTools;
import com.mpatric.mp3agic.ID3v2Frame;
import com.mpatric.mp3agic.ID3v2FrameSet;
import com.mpatric.mp3agic.ID3v2TagFactory;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.NoSuchTagException;
import com.mpatric.mp3agic.UnsupportedTagException;
import com.xuggle.xuggler.ICodec;
import com.xuggle.xuggler.IContainer;
import com.xuggle.xuggler.IStream;
import com.xuggle.xuggler.IStreamCoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.tika.metadata.Metadata;

public class MediaFileReader {

    public static Map<String, String> readAudioMetadata(String path) throws IOException {
        IContainer container = IContainer.make();
        // A negative result from open means the container could not be opened; it becomes an
        // IOException.
        if (container.open(path, IContainer.Type.READ, null) < 0) {
            throw new IOException("could not open file: " + path);
        }
        return readFromIContainer(container, true, false);
    }
    
    public static Map<String, String> readAudioMetadata(InputStream in) throws IOException {
        IContainer container = IContainer.make();
        if (container.open(in, null) < 0) {
            // The message contains only the stream's toString, since there is no path.
            throw new IOException("could not open file: " + in);
        }
        return readFromIContainer(container, true, false);
    }    

    public static Map<String, String> readAudioAndVideoMetadata(String path) throws IOException {
        IContainer container = IContainer.make();
        if (container.open(path, IContainer.Type.READ, null)<0) {
            throw new IOException("could not open: " + path);
        }
        return readFromIContainer(container, true, true);
    }
    
    public static Map<String, String> readAudioAndVideoMetadata(InputStream in) throws IOException {
        IContainer container = IContainer.make();
        if (container.open(in, null)<0) {
            throw new IOException("could not open: " + in);
        }
        return readFromIContainer(container, true, true);
    }

    /**
     * The flags choose which stream kinds are recorded. Each stream writes the same keys, so when
     * there are two audio streams at 44100 and 48000 Hz, ASAMRATE ends as "48000", the value of
     * the later stream. The container is closed in finally even if a getter throws, so it cannot
     * be used after this call.
     */
    private static Map<String, String> readFromIContainer(IContainer container, boolean audio, boolean video) {
        Map<String, String> props = new HashMap<String, String>();
        try {
            // The same duration value is stored under both keys.
            props.put("DRUATION", String.valueOf(container.getDuration()));
            props.put("DURATION", String.valueOf(container.getDuration()));

            int numStreams = container.getNumStreams();
            for (int i = 0; i < numStreams; i++) {
                IStream stream = container.getStream(i);
                IStreamCoder coder = stream.getStreamCoder();
                if (coder.getCodecType() == ICodec.Type.CODEC_TYPE_AUDIO && audio) {
                    props.put("AUDCODEC", coder.getCodecID().toString());
                    props.put("ASAMRATE", String.valueOf(coder.getSampleRate()));
                    props.put("ABITRATE", String.valueOf(coder.getBitRate()));
                    props.put("ACHANNEL", String.valueOf(coder.getChannels()));
                } else if (coder.getCodecType() == ICodec.Type.CODEC_TYPE_VIDEO && video) {
                    props.put("VIDCODEC", coder.getCodecID().toString());
                    props.put("VBITRATE", String.valueOf(coder.getBitRate()));
                    props.put("VIDWIDTH", String.valueOf(coder.getWidth()));
                    props.put("VIDHEIGH", String.valueOf(coder.getHeight()));
                    // The frame rate is a rational turned into a double, so 25/1 is stored as
                    // "25.0".
                    props.put("VFRMRATE", String.valueOf(coder.getFrameRate().getDouble()));
                }
            }
        } finally {
            container.close();
        }
        return props;
    }

    /**
     * Reads the 10-byte ID3v2 header, then, when it starts with "ID3", exactly the frame length it
     * declares, and returns the text frames keyed as "ID3." plus the frame id.
     */
    public static Map<String, String> readID3Tag(InputStream in) throws IOException, NoSuchTagException, UnsupportedTagException, InvalidDataException {
        byte[] buf = new byte[10];// Header length
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int read = in.read(buf);
        // A single read call is used, so a header returned by fewer than 10 bytes is reported as
        // no tag.
        if (read < 10) {
            throw new NoSuchTagException(StringUtils.objcat("unable to read 10 bytes ID3 header, only read ", read, " bytes"));
        }
        // The header is kept in front of the frames because createTag parses both from one array.
        baos.write(buf);
        // Without the "ID3" identifier there is no tag, and nothing past the header is read.
        ID3v2TagFactory.sanityCheckTag(buf);

        // A synchsafe integer uses 7 bits per byte: header bytes 0, 0, 2, 1 give 2*128 + 1 = 257
        // bytes of frames after the header.
        int len = BufferTools.unpackSynchsafeInteger(buf[6], buf[7], buf[8], buf[9]);
        // The chunk buffer is at most 8192 bytes and never longer than the tag; with len 0 it is
        // empty and the loop does not run.
        buf = new byte[Math.min(len, 8192)];
        int total = 0;
        while (total < len) {
            // Each read is capped at the bytes still owed, so no audio data after the tag is
            // consumed; e.g. len 20000 reads 8192, 8192, then 3616.
            read = in.read(buf, 0, Math.min(buf.length, len - total));
            // At end of stream the loop stops early and the length check below reports the
            // shortfall.
            if (read < 0) {
                break;
            }
            baos.write(buf, 0, read);
            total += read;
        }
        if (total != len) {
            throw new NoSuchTagException(StringUtils.objcat("unable to read ", len, " bytes ID3 frames, only read ", total, " bytes"));
        }
        AbstractID3v2Tag tag = ID3v2TagFactory.createTag(baos.toByteArray());
        Map<String, String> props = new HashMap<String, String>();
        // Only frame ids beginning with "T" are decoded. When several frames share an id, the last
        // one's text replaces the earlier ones in the map.
        for (String key : tag.getFrameSets().keySet()) {
            for (ID3v2Frame frame : tag.getFrameSets().get(key).getFrames()) {
                if (key.startsWith("T")) {
                    byte[] data = frame.getData();
                    // A frame holding only its encoding byte has no text and is skipped.
                    if (data.length > 1) {
                        byte[] content = new byte[data.length - 1];
                        System.arraycopy(data, 1, content, 0, data.length - 1);
                        // first byte of a text frame is the text encoding
                        switch (data[0]) {
                            // Encoding 0 is decoded with whatever charset ICUCharsetDetector picks
                            // for these bytes, not with a fixed charset. Encoding bytes outside 0
                            // to 3 are skipped by the default case.
                            case 0:
                                props.put("ID3." + frame.getId(), new String(content, ICUCharsetDetector.detect(content)));
                                break;
                            case 0x01:
                                // Java's UTF-16 decoder takes the byte order from a leading
                                // byte-order mark and assumes big-endian when there is none.
                                props.put("ID3." + frame.getId(), new String(content, "UTF-16"));
                                break;
                            case 0x02:
                                props.put("ID3." + frame.getId(), new String(content, "UTF-16BE"));
                                break;
                            case 0x03:
                                props.put("ID3." + frame.getId(), new String(content, "UTF-8"));
                                break;
                            default:
                                break;
                        }

                    }
                }
            }
        }
        return props;
    }
    
    /**
     * Tika's set replaces any earlier value for the key, so each key ends with exactly the map's
     * value.
     */
    public static void addValuesToMetadata(Map<String, String> values, Metadata metadata) {
        for (String key : values.keySet()) {
            metadata.set(key, values.get(key));
        }
    }

}
