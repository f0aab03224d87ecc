/*
 * Persists local data: search history as JSON in preferences, and the profile icon config and
 * profile banner list as Gson JSON in two private app files. Readers turn missing storage into
 * null or an empty list. They log read and parse errors instead of throwing. History writes read
 * the whole list, edit it, and write it all back.
 */
package com.fenrofen.becheery.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.becheery.dto.ProfileIconDTO;
import com.fenrofen.becheery.dto.WordDTO;
import com.fenrofen.becheery.dto.bannerdto.ProfileBannerDTO;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocalDataUtil {
    /**
     * Upper bound on the number of stored history words.
     */
    private static final int MAX_LENGTH = 10;

    public static void addHistoryWords(WordDTO wordDTO) {
        ArrayList<WordDTO> historyWords = getHistoryWords();
        if (historyWords == null)
            return;
        // When the list already holds 10, the last and oldest entry is dropped before the
        // duplicate check; e.g. with 10 stored, adding a word already present leaves 9 entries.
        if (historyWords.size() > MAX_LENGTH - 1)
            historyWords.remove(historyWords.size() - 1);

        for (WordDTO word : historyWords) {
            // Matches by word text; the loop stops at the first match, so the list is not iterated
            // again after it is changed.
            if (word.getWord().equals(wordDTO.getWord())) {
                historyWords.remove(word);
                break;
            }
        }
        // The newest word goes first, so the list runs from most recent to oldest.
        historyWords.add(0, wordDTO);
        PreUtils.put("history", listToJson(historyWords));
    }

    public static ArrayList<WordDTO> getHistoryWords() {
        ArrayList<WordDTO> wordDTOS = new ArrayList<>();
        // An empty or missing "history" value yields an empty list, not null.
        String historyJson = (String) PreUtils.get("history", "");
        if (!TextUtils.isEmpty(historyJson)) {
            // The TypeToken keeps the generic element type so Gson builds WordDTO objects.
            Type listType = new TypeToken<ArrayList<WordDTO>>() {
            }.getType();
            wordDTOS = new Gson().fromJson(historyJson, listType);
        }
        return wordDTOS;
    }

    private static String listToJson(ArrayList<WordDTO> wordDTOS) {
        Gson gson = new Gson();
        return gson.toJson(wordDTOS);
    }

    /**
     * 将个人中心icon存储到本地
     */
    public static void storeProfileDto(Context context, ProfileIconDTO iconDTO) {
        Gson gson = new Gson();
        Type type = new TypeToken<ProfileIconDTO>() {
        }.getType();
        String json = gson.toJson(iconDTO, type);
        FileOutputStream out;
        try {
            // MODE_PRIVATE replaces any existing "profile_icons" file with this JSON.
            out = context.openFileOutput("profile_icons", Context.MODE_PRIVATE);
            if (out != null) {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(out);
                outputStreamWriter.write(json);
                outputStreamWriter.flush();
                outputStreamWriter.close();
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ProfileIconDTO getProfileDto(Context context) {
        ProfileIconDTO dto = null;
        try {
            // A missing file returns null without an exception.
            if (context.getFileStreamPath("profile_icons") != null && context.getFileStreamPath("profile_icons").exists()) {
                FileInputStream in = context.openFileInput("profile_icons");
                String json = CommonUtil.readStreamToString(in);
                Gson gson = new Gson();
                Type type = new TypeToken<ProfileIconDTO>() {
                }.getType();
                dto = gson.fromJson(json, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dto;
    }

    public static void storeProfileBanner(Context context, List<ProfileBannerDTO> bannerDTOList) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileBannerDTO>>() {
        }.getType();
        String json = gson.toJson(bannerDTOList, type);
        FileOutputStream out;
        try {
            out = context.openFileOutput("profile_banner", Context.MODE_PRIVATE);
            if (out != null) {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(out);
                outputStreamWriter.write(json);
                outputStreamWriter.flush();
                outputStreamWriter.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<ProfileBannerDTO> getProfileBanner(Context context) {
        // Starts empty, so a missing file or a failed parse still returns a list, never null.
        List<ProfileBannerDTO> dto = new ArrayList<>();
        try {
            if (context.getFileStreamPath("profile_banner") != null && context.getFileStreamPath("profile_banner").exists()) {
                FileInputStream in = context.openFileInput("profile_banner");
                String json = CommonUtil.readStreamToString(in);
                Gson gson = new Gson();
                Type type = new TypeToken<List<ProfileBannerDTO>>() {
                }.getType();
                dto.addAll((List<ProfileBannerDTO>) gson.fromJson(json, type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dto;
    }


    public static void deleteProfileBannerFile(Context context) {
        // After this, getProfileBanner returns an empty list until storeProfileBanner writes
        // again.
        context.deleteFile("profile_banner");
    }
}
