/*
 * Gson adapter that writes a Class as its fully qualified name and reads it back with
 * Class.forName; JSON null maps to null in both directions.
 */
package com.dorvira.idlesystem.logic.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ClassTypeAdapter extends TypeAdapter<Class> {

    @Override
    public void write(JsonWriter out, Class value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getName()); // write null or just the name of the class
        }
    }

    /**
     * The string token is consumed before the lookup, so an unknown class name prints a stack
     * trace and yields null instead of aborting the whole parse.
     */
    @Override
    public Class read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
        } else {
            try { // the class might not be present
                return Class.forName(in.nextString());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
