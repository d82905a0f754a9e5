/*
 * Holds the shared string keys and URL pieces used across the app. Many values name stored
 * settings or message titles: MyFirebaseMessagingService compares an incoming title with fields
 * such as NewAppAlertMessage or isBannerAds, then uses the same fields as TinyDB keys. Every field
 * is public static and not final, so any class can reassign one, and later readers see the new
 * value.
 */
package com.zenvidex.checkvisaonline.utils;

public class Constants {

    public static String FAV_MSG = "FavMsg";
    public static String DATA_ADDED = "DataAdded";
    public static String OpenLink = "Openlink";
    public static String test = "Test";
    public static String USER_URL = "";
    public static String CategoryKey = "CategoryKey";
    public static String VIEW_LIST = "ViewList";
    public static String FILTER_KEYWORD = "Keyword";
    public static String Http = "https://";
    public static String FavAdded = "FavAdded";
    public static String OpenFavUrl = "OpenFavUrl";
    public static String TIMER_SERVICE_KEY = "TimerServiceKey";
    public static String FavFilterString = "FavFilterString";
    public static String TINYDB_VALUE = "TinyDbValue";

    // App ads selection
    public static String isInterstialAds = "InterstialAds";
    /**
     * The three ad-mode keys are written as a set by the messaging service, which turns one on and
     * the other two off.
     */
    public static String isBannerAds = "BannerAds";
    public static String isBothAds = "BothAds";

    //Check new version
    public static String NewCheck = "NewCheck";
    /**
     * Holds line1 of either new-version message kind.
     */
    public static String NewAppMessage = "NewAppMessage";
    public static String NewAppAlertMessage = "NewAppAlertMessage";
    public static String moreAppListOnce = "MoreAppListOnce";

    public static String RatingAlert = "RatingAlert";
    /**
     * The field name and its value are spelled differently; only the value is matched against
     * message titles and used as the storage key.
     */
    public static String NewVersoinForThisApp = "NewVersionForThisApp";
    public static String doNotShowRatingsAlert = "DoNotShowRatingsAlert";
    public static String RateNowUrl = "RateNowUrl";
    /**
     * RateNowUrl and RateNowMessage receive line2 and line1 of a RatingAlert message.
     */
    public static String RateNowMessage = "RateNowMessage";
    public static String FeedBack = "FeedBack";

    /**
     * Shared by both new-version message kinds, so whichever message arrived last decides the
     * stored URL.
     */
    public static String NewVersionUrl = "NewVersionUrl";

    public static String city = "";
    public static String baseUrl = ".craigslist.org";
    public static String imageUrl_thumb = "https://images.craigslist.org/00d0d_8GxQuk9XfcP_50x50c.jpg";
    public static String selectedState = "SelectedState";
    public static String searchKey = "/search/";
    /**
     * Never assigned here, so it starts as null.
     */
    public static String searchKeyword;
    public static String UNDER_AGE = "UnderAge";
    /**
     * Also null until some other code assigns it.
     */
    public static String imageUrl_full;
    /**
     * Evaluated once, when the class is initialized, from the values Http, city, searchKey and
     * searchKeyword hold at that moment. searchKeyword is still null then, so the string contains
     * query=null, and later changes to city or searchKeyword do not rebuild it.
     */
    public static String url = Http + city + "craigslist.org" + searchKey + "sss?s=100&query=" + searchKeyword + "&sort=rel";

    public static String FRAGMENT_SEARCH = "FragmentSearch";
    public static String FRAGMENT_POST_ADS = "FragmentPostAds";
    public static String FRAGMENT_LOCATION = "FragmentLocation";
    public static String FRAGMENT_RECENT_SEARCHES = "FragmentRecentSearches";
    public static String FRAGMENT_FAV_LIST = "FragmentFavList";

    public static String isSearchCreated = "isSearchCreated";
    public static String isPostAds = "isPostAds";
    public static String isBrowseCreated = "isBrowseCreated";
    public static String isRecentSearchCreated = "isRecentSearchCreated";
    public static String isFavCreated = "isFavCreated";

    public static String NEW_FRAGMENT_SEARCH = "NewFragmentSearch";
    public static String NEW_FRAGMNET_SEARCH_WEBVIEW = "NewFragmentSearchWebView";
    public static String NEW_FRAGMENT_POST_ADS = "NewFragmentPostAds";
    public static String NEW_FRAGMENT_LOCATION = "NewFragmentLocation";
    public static String NEW_FRAGMENT_RECENT_SEARCHES = "NewFragmentRecentSearches";
    public static String NEW_FRAGMENT_RECENT_SEARCHES_WEBVIEW = "NewFragmentRecentSearchesWebview";
    public static String NEW_FRAGMENT_FAV_LIST = "NewFragmentFavList";
    public static String NEW_FRAGMENT_FAV_LIST_WEBVIEW = "NewFragmentFavListWebView";

    public static String FavKey = "FavKey";
    public static String NAME = "FilterUrl";

    public static String SEARCH_URL = "SearchUrl";

    public static String selectedListStyle = "selectedStyle";

    public static String selectedCat = "selectedCat";
    public static String selectedSubCat = "selectedSubCat";
    public static String selectedCatCode = "selectedCatCode";
    public static String SIMPLE_URL = "https://www.craigslist.org/";

    public static String newName = "NewBroadcastListener";

    public static String ACTIVITY_SAVED_CITIES = "ActivitySavedCities";

    public static String url_initial = "https://honolulu.craigslist.org/";

    public static String subCatCheckKey = "SubCatCheckKey";

    public static String INIT_URL = "https://www.craigslist.org/about/sites";

}
