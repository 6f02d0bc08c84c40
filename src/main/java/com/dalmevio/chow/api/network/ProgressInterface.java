package com.dalmevio.chow.api.network;

/**
 * Progress of a multipart upload over all its file parts (see ProgressHelper).
 */
public interface ProgressInterface {

    /**
     * @param currentPart the file part being sent, from 1
     * @param partCount   the number of file parts
     * @param uploaded    bytes of all file parts sent so far
     * @param total       bytes of all file parts
     */
    void setProgress(int currentPart, int partCount, long uploaded, long total);
}
