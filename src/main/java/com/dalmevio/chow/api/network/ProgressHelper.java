/*
 * Turns per-file upload callbacks into one overall progress figure for a multipart request. Each
 * builderPart call counts one more part, adds the file's length to the total, and attaches a body
 * whose callbacks update these shared counters.
 */
package com.dalmevio.chow.api.network;

import java.io.File;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class ProgressHelper {
	private int currentPart = 1;
	private int partCount;

	/** Bytes of the parts already uploaded. */
	private long uploadedBytes;
	private long totalBytes;
	private ProgressInterface progressInterface;

	public ProgressHelper(ProgressInterface progressInterface) {
		this.progressInterface = progressInterface;
	}

	public void builderPart(MultipartEntityBuilder builder, NameValuePair nvp) {
		partCount++;
		File file = new File(nvp.getValue());
		totalBytes += file.length();
		builder.addPart(nvp.getName(), new FileWithProgressBody(file, new HttpApi.HttpProgressListener() {

			@Override
			public void progress(long transferredBytes, long partBytes) {
				long done = uploadedBytes + transferredBytes;
				// A finished part, unless it is the last, advances the part number and adds its
				// size to the base. With parts of 100 and 50 bytes, the first part's final
				// callback reports part 2 with 100 done, and 20 bytes into the second part reports
				// 120.
				if (transferredBytes == partBytes) {
					if (currentPart != partCount) {
						currentPart++;
						uploadedBytes += partBytes;
					}
				}
				if (progressInterface != null)
					progressInterface.setProgress(currentPart, partCount, done, totalBytes);
			}

			@Override
			public void finish() {
			}
		}));
	}
}
