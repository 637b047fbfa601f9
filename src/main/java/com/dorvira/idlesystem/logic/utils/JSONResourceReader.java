/*
 * Parses one raw resource, chosen by id at construction, as UTF-8 JSON into whatever class the
 * caller asks for.
 */
package com.dorvira.idlesystem.logic.utils;

import android.content.res.Resources;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Reads a raw resource holding JSON into a model.
 */
public class JSONResourceReader {

    private Resources resources;
    private int id;

    public JSONResourceReader(Resources resources, int id) {
        this.resources = resources;
        this.id = id;
    }

    /**
     * The stream is opened anew on each call, and try-with-resources closes the reader and the
     * stream even when parsing fails.
     */
    public <T> T constructUsingGson(Class<T> type) {
        try (InputStream stream = resources.openRawResource(id);
             Reader reader = new InputStreamReader(stream, Charset.forName("UTF-8"))) {
            return new Gson().fromJson(reader, type);
        } catch (java.io.IOException e) {
            // An IOException from reading or closing becomes a NotFoundException naming the id;
            // Gson's unchecked parse errors pass through uncaught.
            throw new Resources.NotFoundException("Unreadable raw resource " + id);
        }
    }
}
