/*
 * Parses a JSON object keyed by service id into a ServiceList: each member value becomes a Service
 * via a plain Gson, takes its key as id, and is appended in the object's member order.
 */
package com.fenvovel.sdk.gsonadapters;

import com.fenvovel.sdk.model.content.Service;
import com.fenvovel.sdk.model.content.ServiceList;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

public class ServiceListAdapter implements JsonDeserializer<ServiceList> {

    @Override
    public ServiceList deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
        JsonObject jObj = json.getAsJsonObject();
        // A fresh Gson has no registered adapters, so nested values use Gson's defaults.
        Gson gson = new Gson();
        ServiceList services = new ServiceList();
        for (Map.Entry<String,JsonElement> entry : jObj.entrySet()) {
            Service service = gson.fromJson(entry.getValue(), Service.class);
            // The key replaces any id parsed from the value, so {"abc":{"id":"x"}} yields id abc.
            service.id = entry.getKey();
            services.add(service);
        }
        return services;
    }
}
