/*
 * Writes an object to an in-memory byte array with Java serialization and reads a new object back,
 * so tests can check what survives.
 */
package org.galvirio.ccs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Sends an object through Java serialization, as a published message travels.
 */
public final class Serialized {

    private Serialized() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T roundTrip(final T obj) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes its buffer before the bytes are read below.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // The cast is unchecked; a type mismatch shows up where the caller uses the result.
            return (T) in.readObject();
        }
    }
}
