/*
 * Stores the game settings in a private SharedPreferences file named by the caller, through typed
 * getters and setters over fixed keys. Each setter writes and commits before it returns. Getters
 * fall back to defaults when a key is absent: sound, music and first-launch flag 1, rated 0,
 * language "en", classic max level 1. The boolean popup flag is kept as an int, 1 or 0.
 */
package com.valrivo.coloredsoldiers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Configuracion
{

    private SharedPreferences settings;


    /**
     * param_bd is the preferences file name, and Game passes "configuracion".
     */
    public Configuracion(Activity param_context, String param_bd)
    {

        settings = param_context.getSharedPreferences(param_bd, Context.MODE_PRIVATE);

    }
    public void setSonido(int valor)
    {
        setInt("sonido", valor);
    }
    public void setMusica(int valor)
    {
        setInt("musica", valor);
    }
    public void setRated(int valor)
    {
        setInt("rated", valor);
    }
    public void setInicio(int valor)
    {
        setInt("inicio", valor);
    }

    /**
     * Keeps only the first two characters, so "es_ES" is stored as "es". A value shorter than two
     * characters makes substring throw.
     */
    public void setLenguaje(String valor)
    {
        setString("lenguaje", valor.substring(0,2));
    }

    /**
     * Only ever raises the stored level. With 7 stored, 5 is ignored and 8 is saved. Since the
     * default is 1, a value of 1 or less is never written.
     */
    public void setClasicoNivelMax(int valor)
    {
        if (valor > getClasicoNivelMax())
        {
            setInt("clasico_nivel_max", valor);
        }

    }
    /**
     * A null argument throws when it is unboxed for the negation.
     */
    public void setMostralColoresPopup(Boolean p_valor)
    {
        int valor=1;
        if(!p_valor)
        {
            valor=0;
        }
        setInt("mostral_colores_popup", valor);
    }
    public void setAppVersion(int valor)
    {
        setInt("app_version", valor);
    }

    public void setViewDemo(int valor)
    {
        setInt("view_demo", valor);
    }


    public int getSonido()
    {
        return getConfigInt("sonido", 1);
    }


    public int getMusica()
    {
        return getConfigInt("musica", 1);
    }

    /**
     * 0 means not yet rated. Game offers the rate popup only while this is 0 and sets it to 1 when
     * the user accepts.
     */
    public int getRated()
    {
        return getConfigInt("rated", 0);
    }


    /**
     * The default of 1 marks a first launch. Game stores the language and then writes 0 here.
     */
    public int getInicio()
    {
        return getConfigInt("inicio", 1);
    }

    public String getLenguaje()
    {
        return getConfigString("lenguaje", "en");
    }
    public int getClasicoNivelMax()
    {
        return getConfigInt("clasico_nivel_max", 1);
    }
    /**
     * Any stored value other than 1 reads as false.
     */
    public boolean getMostralColoresPopup()
    {
        int valor=getConfigInt("mostral_colores_popup", 1);
        if(valor==1)
        {
            return true;
        }
        return false;
    }

    public int getAppVersion()
    {
        return getConfigInt("app_version", 0);

    }

    public int getViewDemo()
    {
        return getConfigInt("view_demo", 0);
    }



    /**
     * commit writes synchronously, and its boolean result is ignored.
     */
    private void setInt(String mPref, int mValue)
    {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(mPref, mValue);
        editor.commit();
    }

    private int getConfigInt(String conf, int valor_defecto)
    {
        return settings.getInt(conf, valor_defecto);

    }
    /**
     * Public, so callers can store any key in the same file as the typed settings.
     */
    public void setString(String mPref, String mValue)
    {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(mPref, mValue);
        editor.commit();
    }
    public String getConfigString(String conf, String valor_defecto)
    {
        return settings.getString(conf, valor_defecto);
    }

}
