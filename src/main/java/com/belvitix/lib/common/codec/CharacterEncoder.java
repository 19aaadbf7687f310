package com.belvitix.lib.common.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class CharacterEncoder {

    protected PrintStream out;

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    /**
     * Prepares the output stream before any input is encoded.
     */
    protected void encodeBufferPrefix(OutputStream aStream) throws IOException {
        out = new PrintStream(aStream);
    }

    /**
     * Called once after all input has been encoded.
     */
    protected void encodeBufferSuffix(OutputStream aStream) throws IOException {
    }

    /**
     * Called before each line is encoded, with the number of input bytes in that line.
     */
    protected void encodeLinePrefix(OutputStream aStream, int length) throws IOException {
    }

    /**
     * encodeAtom - Encode up to bytesPerAtom() bytes of input, starting at
     * <i>start</i>, and write the result to <i>aStream</i>.
     */
    protected abstract void encodeAtom(OutputStream aStream,
                                       byte[] bytes, int start, int length)
            throws IOException;

    protected void writeNewLine(OutputStream aStream) throws IOException {
        out.println();
    }

    /**
     * Encode everything read from <i>aStream</i> and write the encoded result to the
     * OutputStream <i>bStream</i>.
     *
     * @param aStream the InputStream to read the data from
     * @param bStream the OutputStream to write the data to
     * @exception IOException if an I/O error occurs
     */
    public void encode(InputStream aStream, OutputStream bStream)
            throws IOException {
        int bSize, offset;
        byte[] tmpbuffer = new byte[bytesPerLine()];

        encodeBufferPrefix(bStream);

        while (true) {
            bSize = readBlock(aStream, tmpbuffer);
            if (bSize == 0) break;

            /*
             * Encode the block atom by atom; the last atom may be shorter.
             */
            encodeLinePrefix(bStream, bSize);
            for (offset = 0; offset < bSize; offset += bytesPerAtom()) {
                if ((bSize - offset) > bytesPerAtom()) {
                    encodeAtom(bStream, tmpbuffer, offset, bytesPerAtom());
                } else {
                    encodeAtom(bStream, tmpbuffer, offset, (bSize - offset));
                }
            }

            if (bSize < bytesPerLine()) {
                break;
            } else {
                writeNewLine(bStream);
            }
        }
        encodeBufferSuffix(bStream);
    }

    protected int readBlock(InputStream aStream, byte[] tmpbuffer) throws IOException {
        int index;
        int bSize = 0;
        for (index = 0; index < tmpbuffer.length; index++) {
            if ((bSize = aStream.read()) != -1) {
                tmpbuffer[index] = (byte) bSize;
            } else {
                break;
            }
        }
        return index;
    }

    public String encodeBytes(byte[] bytes) {
        ByteArrayOutputStream aStream = new ByteArrayOutputStream();
        ByteArrayInputStream bStream = new ByteArrayInputStream(bytes);

        try {
            encode(bStream, aStream);
            return aStream.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }
}
