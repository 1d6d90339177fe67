/*
 * Part of the stand-in for the amos_processor service (not in this tree): a small reader of DICOM
 * Part 10 files with uncompressed pixel data (implicit or explicit VR little endian), enough for
 * the patient/study attributes, the number of frames and one frame as a grey or RGB image.
 */
package standin.amosprocessor;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class DicomImage {
	static final int PATIENT_NAME = 0x00100010;
	static final int PATIENT_ID = 0x00100020;
	static final int PATIENT_BIRTH_DATE = 0x00100030;
	static final int PATIENT_SEX = 0x00100040;
	static final int STUDY_DATE = 0x00080020;
	static final int MODALITY = 0x00080060;
	static final int STUDY_DESCRIPTION = 0x00081030;
	private static final int TRANSFER_SYNTAX = 0x00020010;
	private static final int SAMPLES_PER_PIXEL = 0x00280002;
	private static final int PHOTOMETRIC = 0x00280004;
	private static final int NUMBER_OF_FRAMES = 0x00280008;
	private static final int ROWS = 0x00280010;
	private static final int COLUMNS = 0x00280011;
	private static final int BITS_ALLOCATED = 0x00280100;
	private static final int PIXEL_REPRESENTATION = 0x00280103;
	private static final int PLANAR_CONFIGURATION = 0x00280006;
	private static final int WINDOW_CENTER = 0x00281050;
	private static final int WINDOW_WIDTH = 0x00281051;
	private static final int RESCALE_INTERCEPT = 0x00281052;
	private static final int RESCALE_SLOPE = 0x00281053;
	private static final int PIXEL_DATA = 0x7FE00010;
	private static final int ITEM = 0xFFFEE000;
	private static final int ITEM_END = 0xFFFEE00D;
	private static final int SEQUENCE_END = 0xFFFEE0DD;
	private static final String IMPLICIT_LE = "1.2.840.10008.1.2";
	private static final String EXPLICIT_LE = "1.2.840.10008.1.2.1";

	/** text and number attributes by tag, top level only */
	private final Map<Integer, String> values = new LinkedHashMap<Integer, String>();
	private final Map<Integer, Integer> shorts = new LinkedHashMap<Integer, Integer>();
	private int pixelOffset = -1;
	private int pixelLength;
	private final ByteBuffer buf;

	/**
	 * Reads the attributes; throws IOException for a file that is no DICOM Part 10 file or whose
	 * transfer syntax is not an uncompressed little endian one.
	 */
	public DicomImage(File file) throws IOException {
		buf = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		if (buf.capacity() < 132 || !"DICM".equals(new String(buf.array(), 128, 4, StandardCharsets.US_ASCII))) {
			throw new IOException("not a DICOM file: " + file);
		}
		buf.position(132);
		// the file meta group is always explicit VR
		while (buf.remaining() >= 8 && (buf.getShort(buf.position()) & 0xFFFF) == 0x0002) {
			readElement(true, true);
		}
		String syntax = values.get(TRANSFER_SYNTAX);
		boolean explicit;
		if (EXPLICIT_LE.equals(syntax)) {
			explicit = true;
		} else if (IMPLICIT_LE.equals(syntax)) {
			explicit = false;
		} else {
			throw new IOException("unsupported transfer syntax " + syntax + ": " + file);
		}
		while (buf.remaining() >= 8) {
			readElement(explicit, true);
		}
	}

	private void readElement(boolean explicit, boolean keep) throws IOException {
		int tag = ((buf.getShort() & 0xFFFF) << 16) | (buf.getShort() & 0xFFFF);
		String vr = null;
		long length;
		if (tag == ITEM || tag == ITEM_END || tag == SEQUENCE_END) {
			length = buf.getInt() & 0xFFFFFFFFL;
		} else if (explicit) {
			vr = new String(new byte[] { buf.get(), buf.get() }, StandardCharsets.US_ASCII);
			if ("OB OD OF OL OV OW SQ SV UC UN UR UT UV".contains(vr)) {
				buf.getShort();
				length = buf.getInt() & 0xFFFFFFFFL;
			} else {
				length = buf.getShort() & 0xFFFF;
			}
		} else {
			length = buf.getInt() & 0xFFFFFFFFL;
		}
		if (length == 0xFFFFFFFFL) {
			if (tag == PIXEL_DATA) {
				throw new IOException("compressed pixel data is not supported");
			}
			// a sequence (or item) of undefined length: read nested elements up to its end mark
			while (buf.remaining() >= 8) {
				int next = ((buf.getShort(buf.position()) & 0xFFFF) << 16) | (buf.getShort(buf.position() + 2) & 0xFFFF);
				if (next == SEQUENCE_END || next == ITEM_END) {
					buf.position(buf.position() + 8);
					if (next == SEQUENCE_END || tag == ITEM) {
						return;
					}
					continue;
				}
				readElement(explicit, false);
			}
			return;
		}
		if (length > buf.remaining()) {
			throw new IOException("truncated DICOM element " + Integer.toHexString(tag));
		}
		int start = buf.position();
		if (keep && tag == PIXEL_DATA) {
			pixelOffset = start;
			pixelLength = (int) length;
		} else if (keep && ("US".equals(vr) || (!explicit && length == 2 && tag >>> 16 == 0x0028))) {
			shorts.put(tag, buf.getShort(start) & 0xFFFF);
		} else if (keep && length < 1024 && tag != ITEM) {
			values.put(tag, new String(buf.array(), start, (int) length, StandardCharsets.ISO_8859_1).replace('\0', ' ').trim());
		}
		buf.position(start + (int) length);
	}

	public String getString(int tag) {
		return values.get(tag);
	}

	public int getNumberOfFrames() {
		String n = values.get(NUMBER_OF_FRAMES);
		return n == null || n.isEmpty() ? (pixelOffset < 0 ? 0 : 1) : Integer.parseInt(n.trim());
	}

	private int getShort(int tag, int def) {
		Integer v = shorts.get(tag);
		return v == null ? def : v.intValue();
	}

	private double getDouble(int tag, double def) {
		String v = values.get(tag);
		if (v == null || v.isEmpty()) {
			return def;
		}
		int sep = v.indexOf('\\');
		return Double.parseDouble(sep > 0 ? v.substring(0, sep) : v);
	}

	/**
	 * Frame index (from 0) as an image; width or height above 0 scale it. Grey images are windowed
	 * with the file's window, or else between the frame's own lowest and highest value.
	 */
	public BufferedImage getFrame(int index, int width, int height) throws IOException {
		int frames = getNumberOfFrames();
		if (index < 0 || index >= frames) {
			throw new IndexOutOfBoundsException("frame " + index + " of " + frames);
		}
		int rows = getShort(ROWS, 0);
		int cols = getShort(COLUMNS, 0);
		int samples = getShort(SAMPLES_PER_PIXEL, 1);
		int bits = getShort(BITS_ALLOCATED, 8);
		int bytesPerSample = bits / 8;
		if (rows == 0 || cols == 0 || (bits != 8 && bits != 16) || (samples != 1 && !(samples == 3 && bits == 8))) {
			throw new IOException("unsupported image: rows=" + rows + " columns=" + cols + " samples=" + samples + " bits=" + bits);
		}
		int frameSize = rows * cols * samples * bytesPerSample;
		int offset = pixelOffset + index * frameSize;
		if (pixelOffset < 0 || (index + 1) * frameSize > pixelLength) {
			throw new IOException("pixel data too short for frame " + index);
		}
		BufferedImage img;
		if (samples == 3) {
			img = new BufferedImage(cols, rows, BufferedImage.TYPE_INT_RGB);
			boolean planar = getShort(PLANAR_CONFIGURATION, 0) == 1;
			int plane = rows * cols;
			for (int i = 0; i < plane; i++) {
				int r, g, b;
				if (planar) {
					r = buf.get(offset + i) & 0xFF;
					g = buf.get(offset + plane + i) & 0xFF;
					b = buf.get(offset + 2 * plane + i) & 0xFF;
				} else {
					r = buf.get(offset + 3 * i) & 0xFF;
					g = buf.get(offset + 3 * i + 1) & 0xFF;
					b = buf.get(offset + 3 * i + 2) & 0xFF;
				}
				img.setRGB(i % cols, i / cols, (r << 16) | (g << 8) | b);
			}
		} else {
			boolean signed = getShort(PIXEL_REPRESENTATION, 0) == 1;
			double slope = getDouble(RESCALE_SLOPE, 1);
			double intercept = getDouble(RESCALE_INTERCEPT, 0);
			double[] v = new double[rows * cols];
			double min = Double.MAX_VALUE;
			double max = -Double.MAX_VALUE;
			for (int i = 0; i < v.length; i++) {
				int raw;
				if (bytesPerSample == 1) {
					raw = signed ? buf.get(offset + i) : buf.get(offset + i) & 0xFF;
				} else {
					raw = signed ? buf.getShort(offset + 2 * i) : buf.getShort(offset + 2 * i) & 0xFFFF;
				}
				v[i] = raw * slope + intercept;
				min = Math.min(min, v[i]);
				max = Math.max(max, v[i]);
			}
			double center = getDouble(WINDOW_CENTER, Double.NaN);
			double window = getDouble(WINDOW_WIDTH, Double.NaN);
			double low = Double.isNaN(center) || Double.isNaN(window) ? min : center - window / 2;
			double high = Double.isNaN(center) || Double.isNaN(window) ? max : center + window / 2;
			boolean invert = "MONOCHROME1".equals(values.get(PHOTOMETRIC));
			img = new BufferedImage(cols, rows, BufferedImage.TYPE_BYTE_GRAY);
			for (int i = 0; i < v.length; i++) {
				int grey = high > low ? (int) Math.round(255 * (Math.min(Math.max(v[i], low), high) - low) / (high - low)) : 0;
				if (invert) {
					grey = 255 - grey;
				}
				img.getRaster().setSample(i % cols, i / cols, 0, grey);
			}
		}
		if (width <= 0 && height <= 0) {
			return img;
		}
		int w = width > 0 ? width : cols * height / rows;
		int h = height > 0 ? height : rows * width / cols;
		BufferedImage scaled = new BufferedImage(w, h, img.getType());
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(img, 0, 0, w, h, null);
		g.dispose();
		return scaled;
	}
}
