/*
 * Gson deserializer for a JSON object keyed by article code; it stores the key as code and parses
 * the value into an ArticlePrice, filling this instance itself rather than a new one.
 */
package com.calvitro.mobile.lib.commerce.data.price;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

public class PriceInfo implements Serializable, JsonDeserializer {

    String code;
    ArticlePrice articlePrice;

    public String getCode() {
        return code;
    }

    public ArticlePrice getArticlePrice() {
        return articlePrice;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // getAsJsonObject throws for non-object input. Each entry overwrites code and
        // articlePrice, so with several keys the one iterated last is kept, and an empty object
        // leaves both fields as they were.
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            this.code = entry.getKey();

            // A plain Gson without this deserializer registered, so the nested value is parsed
            // field by field into ArticlePrice.
            Gson parser = new Gson();
            articlePrice = parser.fromJson(entry.getValue(), ArticlePrice.class);
        }

        return this;
    }

}
