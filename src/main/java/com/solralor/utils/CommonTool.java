/*
 * Reads and writes small text files by name inside the directory returned by getExternalFilesDir.
 * Both methods build the path the same way, so a file written by writeFile is found by readFile,
 * and failures are printed rather than thrown.
 */
package com.solralor.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CommonTool {
    public CommonTool() {
    }

    public static String readFile(Context context, String filename) {
        StringBuilder stringBuilder = new StringBuilder();
        String appCachePath = "";
        File appCacheDir = context.getApplicationContext().getExternalFilesDir("");
        // When no such directory is available the path stays empty and file access is skipped, so
        // readFile returns an empty string.
        if (appCacheDir != null) {
            appCachePath = appCacheDir.getAbsolutePath() + "/" + filename;
        }
        if (!appCachePath.isEmpty()) {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(appCachePath));

                String line;
                // Lines are rejoined with "\n" and the final trim removes the trailing newline and
                // any outer whitespace, so lines "a" and "b" give "a\nb"; a missing or unreadable
                // file is caught and also yields an empty string.
                for(line = reader.readLine(); line != null; line = reader.readLine()) {
                    stringBuilder.append(line);
                    stringBuilder.append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }

            }
        }

        return stringBuilder.toString().trim();
    }

    public static void writeFile(Context context, String filename, String content) {
        String appCachePath = "";
        File appCacheDir = context.getApplicationContext().getExternalFilesDir("");
        if (appCacheDir != null) {
            appCachePath = appCacheDir.getAbsolutePath() + "/" + filename;
        }

        if (!appCachePath.isEmpty()) {
            try {
                // Append is false, so each call replaces the whole file content.
                FileWriter writer = new FileWriter(appCachePath, false);
                try {
                    writer.write(content);
                    writer.flush();
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
