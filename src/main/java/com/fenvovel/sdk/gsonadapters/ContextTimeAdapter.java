/*
 * Converts a ContextTime to and from a JSON object holding an optional "days" array of strings
 * plus optional "start" and "end" strings in hour:minute form. serialize writes each time
 * zero-padded and deserialize splits it back into numbers through getTime and getInteger, so a
 * value written by one reads back through the other. Missing keys become null fields on reading,
 * and null fields are left out on writing.
 */
package com.fenvovel.sdk.gsonadapters;

import com.fenvovel.sdk.model.context.ContextTime;
import com.fenvovel.sdk.model.context.Time;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContextTimeAdapter implements JsonDeserializer<ContextTime>, JsonSerializer<ContextTime> {
    
	@Override
	public ContextTime deserialize(JsonElement jsonElement, Type type,
			JsonDeserializationContext deserializationContext) throws JsonParseException {
		
	    JsonObject jsonObject = jsonElement.getAsJsonObject();
	    if (jsonObject == null) {
	    	return null;
	    }
	    
	    List<String> daysList = null;
	    JsonElement jsonDays = jsonObject.get("days");
	    if (jsonDays != null) {
	    	
			JsonArray jsonArray = jsonDays.getAsJsonArray();
			daysList = new ArrayList<String>();
			for(int i = 0; i < jsonArray.size(); i++) {
				JsonElement element = jsonArray.get(i);
				daysList.add(element.getAsString());
			}
	    }
	    
		Time start = null;
		JsonElement jsonStart = jsonObject.get("start");
	    if (jsonStart != null) {
		    // toString on a JSON string keeps its quotes, so "07:05" reaches getTime as
		    // "\"07:05\""; getInteger strips them afterwards.
		    start = getTime(jsonStart.toString());
	    }
		
		Time end = null;
		JsonElement jsonEnd = jsonObject.get("end");
	    if (jsonEnd != null) {
		    end = getTime(jsonEnd.toString());
	    }
		    
	    return new ContextTime(daysList, start, end);
	}

	@Override
	public JsonElement serialize(ContextTime src, Type typeOfSrc,
			JsonSerializationContext jsonSerializationContext) {
	  JsonObject jsonTime = new JsonObject();
	  if (src.days != null) {
	  	JsonArray jsonDays = new JsonArray();
	  	for (String day : src.days) {
	  		jsonDays.add(day);
	  	}
	  	jsonTime.add("days", jsonDays);
	  }
	  
	  if (src.start != null) {
		  // %02d pads to two digits, so hour 7 and minute 5 are written as "07:05".
		  jsonTime.addProperty("start", String.format("%02d:%02d", src.start.hour, src.start.minute));
	  }

	  if (src.end != null) {
		  jsonTime.addProperty("end", String.format("%02d:%02d", src.end.hour, src.end.minute));
	  }

	  return jsonTime;
	}
	
	/**
	 * Only input with exactly one colon yields a Time, e.g. "07:05:30" splits into three parts and
	 * returns null.
	 */
	private Time getTime(String timeString) {
		    
	    Time time = null;
	    String[] parts = timeString.split(":");
	    if (parts.length == 2) {
	    	time = new Time(getInteger(parts[0]), getInteger(parts[1]));
	    }
	    
	    return time;
	}
	
	private Integer getInteger(String value) {
		String digits = value.replace("\"", "");
	    // Strips leading zeros, with the lookahead keeping the final digit, so "07" becomes "7"
	    // and "00" becomes "0" rather than an empty string.
	    digits = digits.replaceFirst("^0+(?!$)", "");
	    // Any non-digit text left after stripping makes this throw NumberFormatException, which
	    // aborts the whole deserialization.
	    return new Integer(digits);
	}
}
