// Stands in for io.realm's base realm (obfuscated name): an open database that can copy itself to a file.
package io.realm;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public abstract class c_2 implements Closeable {

    // Writes a plain copy of the committed data to a new file.
    public abstract void a(File file) throws IOException;

    @Override
    public abstract void close();
}
