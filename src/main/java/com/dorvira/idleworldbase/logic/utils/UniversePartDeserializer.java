/*
 * Gson deserializer that ignores the requested type and hands the element back to the context as
 * UniversePart, so any declared part type is decoded as a UniversePart.
 */
package com.dorvira.idleworldbase.logic.utils;

import com.dorvira.idlesystem.domain.core.parts.UniversePart;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UniversePartDeserializer implements JsonDeserializer {
    @Override // com.google.gson.JsonDeserializer
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, UniversePart.class);
    }
}
