package backend;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Generated media of the stand-in: PNG pictures and WAV tracks synthesised from the lyric notes. */
final class Media {
    private Media() {}

    /** Image sizes as the app names them, with the square edge in pixels. */
    static final Map<String, Integer> SIZES = new java.util.LinkedHashMap<>();
    static {
        SIZES.put("tiny", 40);
        SIZES.put("small", 100);
        SIZES.put("medium", 200);
        SIZES.put("large", 400);
        SIZES.put("xlarge", 800);
    }

    static final int SAMPLE_RATE = 8000;
    /** kbit/s of 16-bit mono PCM at SAMPLE_RATE. */
    static final int BITRATE = SAMPLE_RATE * 16 / 1000;

    /** A picture for any catalogue object: colours and shapes follow from kind and id. */
    static byte[] picture(String kind, int id, int edge) {
        int seed = (kind + ":" + id).hashCode() * 0x9E3779B1;
        float hue = ((seed >>> 8) & 0xFFFF) / 65536f;
        BufferedImage img = new BufferedImage(edge, edge, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.35f));
        g.fillRect(0, 0, edge, edge);
        g.setColor(Color.getHSBColor((hue + 0.12f) % 1f, 0.6f, 0.85f));
        int r = edge * (30 + (seed & 15)) / 100;
        g.fillOval(edge / 2 - r, edge / 3 - r / 2, 2 * r, 2 * r);
        g.setColor(Color.getHSBColor((hue + 0.5f) % 1f, 0.4f, 0.95f));
        g.setStroke(new BasicStroke(Math.max(1, edge / 40f)));
        for (int i = 0; i < 3 + (seed >>> 28); i++) {
            int x = edge * (i + 1) / (4 + (seed >>> 28));
            g.drawLine(x, edge, x + edge / 8, edge * 2 / 3);
        }
        g.dispose();
        return encode(img);
    }

    /** Decodes an uploaded picture and returns it square-cropped at every size, or null if it is no image. */
    static Map<String, byte[]> avatar(byte[] data) {
        BufferedImage src;
        try {
            src = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            src = null;
        }
        if (src == null) return null;
        int side = Math.min(src.getWidth(), src.getHeight());
        int x0 = (src.getWidth() - side) / 2, y0 = (src.getHeight() - side) / 2;
        Map<String, byte[]> out = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : SIZES.entrySet()) {
            int edge = e.getValue();
            BufferedImage img = new BufferedImage(edge, edge, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(src, 0, 0, edge, edge, x0, y0, x0 + side, y0 + side, null);
            g.dispose();
            out.put(e.getKey(), encode(img));
        }
        return out;
    }

    private static byte[] encode(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Notes of a lyrics object (singers/lines/words/syllables/notes) as {note, start, end} in ms. */
    @SuppressWarnings("unchecked")
    static List<int[]> notes(Map<String, Object> lyrics) {
        List<int[]> out = new ArrayList<>();
        for (Object singer : (List<Object>) lyrics.get("singers"))
            for (Object line : (List<Object>) ((Map<String, Object>) singer).get("lines"))
                for (Object word : (List<Object>) ((Map<String, Object>) line).get("words"))
                    for (Object syl : (List<Object>) ((Map<String, Object>) word).get("syllables")) {
                        Object notes = ((Map<String, Object>) syl).get("notes");
                        if (notes instanceof List<?> l) for (Object n : l) {
                            Map<String, Object> m = (Map<String, Object>) n;
                            out.add(new int[]{Http.asInt(m.get("note")), Http.asInt(m.get("start")), Http.asInt(m.get("end"))});
                        }
                    }
        out.sort((a, b) -> Integer.compare(a[1], b[1]));
        return out;
    }

    /**
     * A mono 16-bit WAV of the given length: a beat and a bass line under the melody, plus the
     * melody itself as a voice when {@code vocals}. All pitches move by {@code pitch} semitones.
     */
    static byte[] track(List<int[]> notes, int durationMs, boolean vocals, int pitch) {
        int n = (int) ((long) durationMs * SAMPLE_RATE / 1000);
        double[] buf = new double[n];
        for (int t = 0; t < durationMs; t += 500) { // a soft tick every half second
            int s0 = (int) ((long) t * SAMPLE_RATE / 1000);
            for (int i = 0; i < 400 && s0 + i < n; i++) buf[s0 + i] += 0.15 * Math.exp(-i / 60.0) * Math.sin(i * 0.9);
        }
        for (int[] note : notes) {
            double bass = freq(note[0] - 24 + pitch), voice = freq(note[0] + pitch);
            int s0 = (int) ((long) note[1] * SAMPLE_RATE / 1000), s1 = Math.min(n, (int) ((long) note[2] * SAMPLE_RATE / 1000));
            for (int i = s0; i < s1; i++) {
                double t = (i - s0) / (double) SAMPLE_RATE, env = Math.min(1, Math.min(t * 40, (s1 - i) / (double) SAMPLE_RATE * 40));
                buf[i] += 0.25 * env * Math.sin(2 * Math.PI * bass * t);
                if (vocals) buf[i] += 0.35 * env * (Math.sin(2 * Math.PI * voice * t) + 0.3 * Math.sin(4 * Math.PI * voice * t));
            }
        }
        byte[] out = new byte[44 + 2 * n];
        header(out, 2 * n);
        for (int i = 0; i < n; i++) {
            int v = (int) Math.round(Math.max(-1, Math.min(1, buf[i])) * 30000);
            out[44 + 2 * i] = (byte) v;
            out[45 + 2 * i] = (byte) (v >> 8);
        }
        return out;
    }

    private static double freq(int midi) {
        return 440 * Math.pow(2, (midi - 69) / 12.0);
    }

    private static void header(byte[] b, int dataLen) {
        put(b, 0, "RIFF");
        le(b, 4, 36 + dataLen, 4);
        put(b, 8, "WAVEfmt ");
        le(b, 16, 16, 4);
        le(b, 20, 1, 2); // PCM
        le(b, 22, 1, 2); // mono
        le(b, 24, SAMPLE_RATE, 4);
        le(b, 28, SAMPLE_RATE * 2, 4);
        le(b, 32, 2, 2);
        le(b, 34, 16, 2);
        put(b, 36, "data");
        le(b, 40, dataLen, 4);
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void le(byte[] b, int at, int v, int len) {
        for (int i = 0; i < len; i++) b[at + i] = (byte) (v >> (8 * i));
    }
}
