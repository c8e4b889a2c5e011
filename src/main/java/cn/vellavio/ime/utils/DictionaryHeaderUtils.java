/*
 * Reads a dictionary file's header at the given offset and length and returns its version string
 * as an int.
 */
package cn.vellavio.ime.utils;

import java.io.File;

import unnamed.DictionaryFileInfo;

public class DictionaryHeaderUtils {

    public static int getContentVersion(DictionaryFileInfo fileInfo){
        // Integer.parseInt throws NumberFormatException when the header version is not a decimal
        // integer.
        int contentVersion = Integer.parseInt(DictionaryInfoUtils
                .getDictionaryFileHeaderOrNull(new File(fileInfo.path), fileInfo.offset, fileInfo.length).version);
        return contentVersion;
    }
}
