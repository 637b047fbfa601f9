/*
 * Gson deserializer that ignores the type Gson asks for and always builds a UniversePart,
 * delegating the field-by-field work back to the Gson context.
 */
package com.dorvira.idleuniverse.logic.utils;

import com.dorvira.idlesystem.domain.core.parts.UniversePart;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UniversePartDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return context.deserialize(json, UniversePart.class);
    }
}
