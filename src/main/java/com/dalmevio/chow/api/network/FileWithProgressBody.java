/*
 * Sends a file part by copying it in 4096-byte chunks, calling the listener after each chunk with
 * bytes written so far and the file length. After a successful copy it calls finish once; an empty
 * file first reports progress(0, total).
 */
package com.dalmevio.chow.api.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.mime.content.FileBody;

/**
 * A file part that reports the bytes written so far while it is sent.
 */
public class FileWithProgressBody extends FileBody {

    private static final int BUFFER_SIZE = 4096;

    private final HttpApi.HttpProgressListener listener;

    public FileWithProgressBody(File file, HttpApi.HttpProgressListener listener) {
        super(file);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        File file = getFile();
        // The length is read once before sending; written counts the bytes actually copied.
        long total = file.length();
        long written = 0;
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                if (listener != null) {
                    listener.progress(written, total);
                }
            }
            out.flush();
        } finally {
            // The file is closed even when writing fails; in that case finish is never called.
            in.close();
        }
        if (listener != null) {
            // an empty file still reports once, as complete
            if (written == 0) {
                listener.progress(0, total);
            }
            listener.finish();
        }
    }
}
