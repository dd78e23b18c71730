/*
 * Gson model of what content needs before playback: sign-in, subscription levels, player features,
 * platforms, analytics flags, a launcher and a time limit. Four nested enums each hold the exact
 * JSON string for their constants and carry a JsonAdapter, so Gson writes and reads them through
 * getValue and fromValue instead of the constant names. Every field starts null and stays null
 * when its key is absent. Each field has a getter and a setter, and most also have a fluent method
 * that returns this; the two list fields also get item adders that create the list lazily.
 */
package com.fenvovel.sdk.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlaybackRequirements {
  /**
   * Description of a requirement to sign in to play licensed content.
   */
  @JsonAdapter(AccountEnum.Adapter.class)
  public enum AccountEnum {
    /**
     * This is the only constant, and its JSON form is signin.
     */
    SIGNIN("signin")
   ;

    /**
     * Holds the exact JSON string for the constant and is set only by the constructor.
     */
    private String value;

    AccountEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Scans the constants in order and matches case-sensitively: signin returns SIGNIN, while
     * Signin, an unknown string or null returns null rather than throwing.
     */
    public static AccountEnum fromValue(String text) {
      for (AccountEnum b : AccountEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

      /**
       * JsonAdapter registers this on the enum, so Gson uses it for every field and list element
       * of this type. It writes the lower-case value string and reads a JSON string back through
       * fromValue, so unknown values become null.
       */
      public static class Adapter extends TypeAdapter<AccountEnum> {
          @Override
          public void write(final JsonWriter jsonWriter, final AccountEnum enumeration) throws IOException {
              jsonWriter.value(enumeration.getValue());
          }

          @Override
          public AccountEnum read(final JsonReader jsonReader) throws IOException {
              final String value =  jsonReader.nextString();
              return AccountEnum.fromValue(String.valueOf(value));
          }
      }
  }
  @SerializedName("account")
  private AccountEnum account = null;

  /**
   * Subscription level by a user required if a user has the access details for a subscription service (account, password).
   */
  @JsonAdapter(SubscriptionEnum.Adapter.class)
  public enum SubscriptionEnum {
    PREMIUM("premium"),
    UNLIMITED("unlimited")
  ;

    private String value;

    SubscriptionEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Uses the same matching rule as AccountEnum.fromValue: premium maps to PREMIUM, while PREMIUM
     * or any other string maps to null.
     */
    public static SubscriptionEnum fromValue(String text) {
      for (SubscriptionEnum b : SubscriptionEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

      /**
       * Works like AccountEnum.Adapter. Each element of the subscription list passes through it,
       * so an unknown entry becomes a null element inside the list.
       */
      public static class Adapter extends TypeAdapter<SubscriptionEnum> {
          @Override
          public void write(final JsonWriter jsonWriter, final SubscriptionEnum enumeration) throws IOException {
              jsonWriter.value(enumeration.getValue());
          }

          @Override
          public SubscriptionEnum read(final JsonReader jsonReader) throws IOException {
              final String value =  jsonReader.nextString();
              return SubscriptionEnum.fromValue(String.valueOf(value));
          }
      }
  }
  /**
   * A JSON array such as [premium, unlimited] becomes a list of two constants, and duplicates are
   * kept in order.
   */
  @SerializedName("subscription")
  private List<SubscriptionEnum> subscription = null;

  /**
   * Requirements for player features that a player must provide to playback content.
   */
  @JsonAdapter(RequiresEnum.Adapter.class)
  public enum RequiresEnum {
    HTTPS("https"),
    HTTP("http"),
    VIDEO("video"),
    SDK("sdk")
  ;

    private String value;

    RequiresEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Uses the same exact match: https returns HTTPS, and there is no case-insensitive fallback.
     */
    public static RequiresEnum fromValue(String text) {
      for (RequiresEnum b : RequiresEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

      public static class Adapter extends TypeAdapter<RequiresEnum> {
          @Override
          public void write(final JsonWriter jsonWriter, final RequiresEnum enumeration) throws IOException {
              jsonWriter.value(enumeration.getValue());
          }

          @Override
          public RequiresEnum read(final JsonReader jsonReader) throws IOException {
              final String value =  jsonReader.nextString();
              return RequiresEnum.fromValue(String.valueOf(value));
          }
      }
  }
  /**
   * Holds a single value, not a list as subscription and platform do, so the JSON key must hold
   * one string.
   */
  @SerializedName("requires")
  private RequiresEnum requires = null;

  /**
   * Restrict to specific mobile platforms
   */
  @JsonAdapter(PlatformEnum.Adapter.class)
  public enum PlatformEnum {
    IOS("ios"),
    ANDROID("android")
  ;

    private String value;

    PlatformEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static PlatformEnum fromValue(String text) {
      for (PlatformEnum b : PlatformEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

      public static class Adapter extends TypeAdapter<PlatformEnum> {
          @Override
          public void write(final JsonWriter jsonWriter, final PlatformEnum enumeration) throws IOException {
              jsonWriter.value(enumeration.getValue());
          }

          @Override
          public PlatformEnum read(final JsonReader jsonReader) throws IOException {
              final String value =  jsonReader.nextString();
              return PlatformEnum.fromValue(String.valueOf(value));
          }
      }
  }
  /**
   * This list of allowed platforms is null when the key is absent, which is distinct from an empty
   * list.
   */
  @SerializedName("platform")
  private List<PlatformEnum> platform = null;

  @SerializedName("sendanalytics")
  private Boolean sendanalytics = null;

  @SerializedName("sendmediaevents")
  private Boolean sendmediaevents = null;

  /**
   * A boxed Integer, read and written only through shouldSendContinuationEvents and
   * setSendContinuationEvents, with no fluent method.
   */
  @SerializedName("sendcontinuationevent")
  private Integer sendcontinuationevent = null;

  @SerializedName("launcher")
  private String launcher = null;

  /**
   * A boxed Long, so it stays null when absent rather than becoming zero.
   */
  @SerializedName("timelimited")
  private Long timelimited = null;

  /**
   * Fluent setter that assigns and returns this so calls chain, for example new
   * PlaybackRequirements().account(AccountEnum.SIGNIN).requires(RequiresEnum.HTTPS).
   */
  public PlaybackRequirements account(AccountEnum account) {
    this.account = account;
    return this;
  }

  /**
   * Description of a requirement to sign in to play licensed content.
   * @return account
   **/
  public AccountEnum getAccount() {
    return account;
  }

  public void setAccount(AccountEnum account) {
    this.account = account;
  }

  /**
   * Stores the caller's list reference without copying it, so later addSubscriptionItem calls
   * append into that same list.
   */
  public PlaybackRequirements subscription(List<SubscriptionEnum> subscription) {
    this.subscription = subscription;
    return this;
  }

  /**
   * Creates an ArrayList on first use, then appends. Calling it with PREMIUM twice gives a
   * two-element list, and a null item is appended as is.
   */
  public PlaybackRequirements addSubscriptionItem(SubscriptionEnum subscriptionItem) {
    if (this.subscription == null) {
      this.subscription = new ArrayList<SubscriptionEnum>();
    }
    this.subscription.add(subscriptionItem);
    return this;
  }

  /**
   * Subscription level by a user required if a user has the access details for a subscription service (account, password).
   * @return subscription
   **/
  public List<SubscriptionEnum> getSubscription() {
    return subscription;
  }

  public void setSubscription(List<SubscriptionEnum> subscription) {
    this.subscription = subscription;
  }

  public PlaybackRequirements requires(RequiresEnum requires) {
    this.requires = requires;
    return this;
  }

  /**
   * Requirements for player features that a player must provide to playback content.
   * @return requires
   **/
  public RequiresEnum getRequires() {
    return requires;
  }

  public void setRequires(RequiresEnum requires) {
    this.requires = requires;
  }

  /**
   * Like subscription, the given list is kept by reference, and later addPlatformItem calls append
   * to it.
   */
  public PlaybackRequirements platform(List<PlatformEnum> platform) {
    this.platform = platform;
    return this;
  }

  /**
   * Creates the list lazily, as addSubscriptionItem does, and appends duplicates and null items
   * unchanged.
   */
  public PlaybackRequirements addPlatformItem(PlatformEnum platformItem) {
    if (this.platform == null) {
      this.platform = new ArrayList<PlatformEnum>();
    }
    this.platform.add(platformItem);
    return this;
  }

  /**
   * Restrict to specific mobile platforms
   * @return platform
   **/
  public List<PlatformEnum> getPlatform() {
    return platform;
  }

  public void setPlatform(List<PlatformEnum> platform) {
    this.platform = platform;
  }

  public PlaybackRequirements sendanalytics(Boolean sendanalytics) {
    this.sendanalytics = sendanalytics;
    return this;
  }

  /**
   * Get sendanalytics
   * @return sendanalytics
   **/
  public Boolean isSendanalytics() {
    // Returns the boxed value, which is null when the key was absent; unboxing it directly in a
    // condition throws NullPointerException.
    return sendanalytics;
  }

  public void setSendanalytics(Boolean sendanalytics) {
    this.sendanalytics = sendanalytics;
  }

  public PlaybackRequirements launcher(String launcher) {
    this.launcher = launcher;
    return this;
  }

  /**
   * Get launcher
   * @return launcher
   **/
  public String getLauncher() {
    return launcher;
  }

  public void setLauncher(String launcher) {
    this.launcher = launcher;
  }

  public PlaybackRequirements timelimited(Long timelimited) {
    this.timelimited = timelimited;
    return this;
  }

  /**
   * Get timelimited
   * @return timelimited
   **/
  public Long getTimelimited() {
    return timelimited;
  }

  public void setTimelimited(Long timelimited) {
    this.timelimited = timelimited;
  }

  /**
   * These two media-event fields have no fluent methods, and their getters return null when the
   * keys are absent.
   */
  public Boolean shouldSendMediaEvents() { return sendmediaevents; }
  public void setSendMediaEvents(Boolean sendmediaevents) { this.sendmediaevents = sendmediaevents; }

  public Integer shouldSendContinuationEvents() { return sendcontinuationevent; }
  public void setSendContinuationEvents(Integer sendcontinuationevent) { this.sendcontinuationevent = sendcontinuationevent; }
}
