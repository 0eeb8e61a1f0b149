/*
 * Copies plain text to the system clipboard and reads it back through one static ClipboardManager,
 * which only copyTextToClipboard assigns.
 */
package com.solralor.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardTools {
    public static ClipboardManager clipboard;

    /**
     * 复制文本到系统剪贴板
     */
    public static void copyTextToClipboard(Context context, String content) throws Exception {
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("data", content);//参2:自定义的文本
        clipboard.setPrimaryClip(clip);
    }


    /**
     * 获得剪切板中复制的数据
     */
    public static String getTextFromClipboard(){
        // Before any copy in this process, or when the clip is not plain text, the literal string
        // "null" is returned instead of the first item's text.
        if(clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
            return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        }else{
            return "null";
        }
    }

}
