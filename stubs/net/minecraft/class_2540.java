// Stand-in for Minecraft's packet buffer: big-endian ints and one-byte booleans, read in order.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public class_2540 method_53002(int value) {
        bytes.putInt(value);
        return this;
    }

    public class_2540 method_52964(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
        return this;
    }

    public int readInt() {
        int value = bytes.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    public boolean readBoolean() {
        return bytes.get(readerIndex++) != 0;
    }
}
