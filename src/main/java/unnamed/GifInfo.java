/*
 * Walks the GIF bytes once, in the constructor. It skips the header, the colour tables and every
 * block, and adds up the delay of each graphic control extension. getDuration returns the total.
 */
package unnamed;

import java.io.IOException;

/** Reads how long a GIF plays once: the sum of its frames' delays. */
public class GifInfo {
    private final int duration;

    public GifInfo(byte[] data) throws IOException {
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            throw new IOException("not a GIF");
        }
        int pos = 13;
        if ((data[10] & 0x80) != 0) {
            // Bit 7 of the packed byte marks a global colour table of 3 << (n + 1) bytes, where n
            // is the low three bits, so n = 7 gives 768 bytes.
            pos += 3 << ((data[10] & 7) + 1);
        }
        int total = 0;
        try {
            while (pos < data.length && data[pos] != 0x3B) {
                int block = data[pos] & 0xFF;
                if (block == 0x21) {
                    if ((data[pos + 1] & 0xFF) == 0xF9) {
                        // The delay is little-endian, in hundredths of a second, so the bytes 0x0A
                        // 0x00 add 100 ms.
                        total += ((data[pos + 4] & 0xFF) | (data[pos + 5] & 0xFF) << 8) * 10;
                    }
                    pos = skipSubBlocks(data, pos + 2);
                } else if (block == 0x2C) {
                    int flags = data[pos + 9];
                    pos += 10;
                    if ((flags & 0x80) != 0) {
                        pos += 3 << ((flags & 7) + 1);
                    }
                    pos = skipSubBlocks(data, pos + 1);
                } else {
                    throw new IOException("bad GIF block");
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IOException("truncated GIF", e);
        }
        duration = total;
    }

    private static int skipSubBlocks(byte[] data, int pos) {
        // Each sub-block is a length byte followed by that many bytes. A zero length ends the
        // chain, and the returned index points just past it.
        while (data[pos] != 0) {
            pos += (data[pos] & 0xFF) + 1;
        }
        return pos + 1;
    }

    /** Milliseconds. */
    public int getDuration() {
        return duration;
    }
}
