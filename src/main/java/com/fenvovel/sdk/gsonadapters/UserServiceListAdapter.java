/*
 * Reads a JSON object whose keys are service ids and whose values are service bodies into a
 * UserServiceList. Each value is parsed by a plain Gson, takes its key as its id, and is added in
 * the order the object's entries are iterated.
 */
package com.fenvovel.sdk.gsonadapters;

import com.fenvovel.sdk.model.UserService;
import com.fenvovel.sdk.model.UserServiceList;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

public class UserServiceListAdapter implements JsonDeserializer<UserServiceList> {
    
	@Override
    public UserServiceList deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // A plain Gson has no custom adapters, so nested parsing never re-enters this adapter.
        Gson gson = new Gson();
        
        UserServiceList services = new UserServiceList();
        
        for (Map.Entry<String, JsonElement> element : jsonObject.entrySet()) {
            UserService userService = gson.fromJson(element.getValue(), UserService.class);
            // The key overrides any id in the body, e.g. {"x": {...}} yields a service whose id is
            // "x".
            userService.id = element.getKey();
            
            services.add(userService);
        }

        return services;
    }
}
