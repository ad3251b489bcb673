/*
 * Process-wide store for the app's news settings. The category and language lists are serialized
 * to JSON with Gson and kept as strings, and the auto-play flag is kept as a boolean, all through
 * the SharedPrefsHelper singleton. The constructor initializes SharedPrefsHelper before fetching
 * it, since SharedPrefsHelper.getInstance throws IllegalStateException until init has run.
 */
package io.lannedex.android.data.prefs;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.Language;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppPreferences
{

    private final String accessTokenKey = "access_token";
    private final String userKey = "USER";

    private SharedPrefsHelper prefsHelper;

    private static AppPreferences instance;

    private final String categoryListKey = "news_category_list";
    private final String languageListKey = "news_language_list";
    private final String autoPlayKey = "is_auto_play_next_video_on";
    private final String firstOpenKey = "is_app_open_first_time";

    private AppPreferences(Context ctx)
    {
        SharedPrefsHelper.init(ctx);
        prefsHelper = SharedPrefsHelper.getInstance();
    }

    /**
     * synchronized so that concurrent first calls build only one instance; the ctx passed on any
     * later call is ignored.
     */
    public static synchronized AppPreferences getInstance(Context ctx)
    {
        if (instance == null)
        {
            instance = new AppPreferences(ctx);
        }

        return instance;
    }


    public boolean isAutoPlayNextVideoOn()
    {
        // Returns true when the flag has never been saved.
        return prefsHelper.getBoolean(autoPlayKey, true);
    }
    public void setAutoPlayNextVideoOn(boolean value)
    {
        prefsHelper.putBoolean(autoPlayKey, value);
    }

    //region -------------------- Categories -------------------
    public void saveCategories(List<Category> categories)
    {
        Gson gson = new Gson();
        // The TypeToken keeps the List<Category> element type, so the JSON reads back as Category
        // objects in getCategories.
        String json = gson.toJson(categories, new TypeToken<List<Category>>(){}.getType());
        // putString uses apply, which updates the in-memory value at once and writes it to disk in
        // the background.
        prefsHelper.putString(categoryListKey, json);
    }
    /**
     * With nothing saved, json is null. A null parse result, IllegalStateException or
     * JsonSyntaxException all fall back to a new empty list, so the result is never null.
     */
    public List<Category> getCategories() {
        Gson gson = new Gson();
        String json = prefsHelper.getString(categoryListKey);

        try{
            Type listType = new TypeToken<List<Category>>(){}.getType();
            List<Category> list = gson.fromJson(json, listType);
            if(list == null){
                list = new ArrayList<>();
            }
            return list;
        }catch (IllegalStateException | JsonSyntaxException exception){
            return new ArrayList<Category>();
        }
    }
    //endregion

    //region -------------------- Languages ---------------------
    public void saveLanguages(List<Language> languages)
    {
        Gson gson = new Gson();
        String json = gson.toJson(languages, new TypeToken<List<Language>>(){}.getType());
        prefsHelper.putString(languageListKey, json);
    }
    public List<Language> getLanguages()
    {
        Gson gson = new Gson();
        // The same fallback rules as getCategories apply: a null json string, a null parse result
        // or a parse error all yield a new empty list.
        String json = prefsHelper.getString(languageListKey);

        try{
            Type listType = new TypeToken<List<Language>>(){}.getType();
            List<Language> list =  gson.fromJson(json, listType);
            if(list == null){
                list = new ArrayList<>();
            }

            return list;
        }catch (IllegalStateException | JsonSyntaxException exception){
            return new ArrayList<Language>();
        }
    }
    //endregion
}
