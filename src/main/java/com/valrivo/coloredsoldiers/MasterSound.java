/*
 * Plays short effects through a SoundPool and music through MediaPlayer objects. Each play call
 * first checks the sound or music setting through Game.getMe(), so the Game instance must exist by
 * then. The constructor loads every effect once and keeps the ids in public fields. Music players
 * created by play are tracked in recursos, so play can reuse an idle player for the same resource
 * and the pause, resume and stop methods can reach them all. A player leaves recursos when the
 * default completion listener, stopMusic or stopAllSound releases it.
 */
package com.valrivo.coloredsoldiers;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MasterSound
{


    public MasterSound(Activity p_activity)
    {
        activity = p_activity;
        // While this activity is in front, the hardware volume keys control the music stream.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Up to 10 effects can play at once. Past that, SoundPool stops the lowest-priority,
        // oldest stream, and every effect here uses priority 1.
        soundPool = new SoundPool(10,AudioManager.STREAM_MUSIC, 0);


        // load returns an id at once but decodes in the background, so playing an effect right
        // after loading may stay silent.
        s_cambio_vista = soundPool.load(activity.getApplicationContext(), R.raw.cambio_vista, 0);
        s_soldado_morir=soundPool.load(activity.getApplicationContext(),R.raw.soldado_morir,0);
        s_ganar=soundPool.load(activity.getApplicationContext(),R.raw.ganar,0);
        s_perder=soundPool.load(activity.getApplicationContext(),R.raw.perder,0);
        s_arma_cargar=soundPool.load(activity.getApplicationContext(),R.raw.arma_cargar,0);
        s_arma_disparo=soundPool.load(activity.getApplicationContext(),R.raw.arma_disparo,0);
        s_mezclar=soundPool.load(activity.getApplicationContext(),R.raw.mezclar,0);
        s_torre_boom=soundPool.load(activity.getApplicationContext(),R.raw.torre_boom,0);
    }

    private Activity activity;

    private SoundPool soundPool;
    public int s_cambio_vista;
    public int s_soldado_morir;
    public int s_ganar;
    public int s_perder;
    public int s_arma_cargar;
    public int s_arma_disparo;
    public int s_mezclar;
    public int s_torre_boom;

    public void playSoundSP(int sonido)
    {
        playSoundSP(sonido,1,0,1);
    }
    public void playSoundSP(int sonido,float volumen)
    {
        playSoundSP(sonido,volumen,0,1);
    }
    public void playSoundSP(int sonido,float volumen,int repeticiones)
    {
        playSoundSP(sonido,volumen,repeticiones,1);
    }
    /**
     * repeticiones 0 plays once and -1 loops forever. velocidad is the playback rate, with 1 as
     * normal speed.
     */
    public void playSoundSP(int sonido,float volumen,int repeticiones,float velocidad)
    {
        int sonido_activa = Game.getMe().configuracion.getSonido();

        if (sonido_activa == 1)
        {

            soundPool.play(sonido, volumen, volumen, 1, repeticiones, velocidad);
        }
    }
    public MediaPlayer playMusic(int music)
    {
        return playMusic(music, true, 1, null);
    }

    public MediaPlayer playMusic(int music, boolean loop)
    {
        return playMusic(music, loop, 1, null);
    }

    public MediaPlayer playMusic(int music, boolean loop, float volumen)
    {
        return playMusic(music, loop, volumen, null);
    }

    /**
     * Returns null when music is turned off, so callers must allow for null.
     */
    public MediaPlayer playMusic(int music, boolean loop, float volumen, MediaPlayer.OnCompletionListener complete)
    {
        MediaPlayer retorno = null;

        int musica_activa = Game.getMe().configuracion.getMusica();

        if (musica_activa == 1)
        {

            retorno = play(music, loop, volumen, complete);
        }

        return retorno;
    }

    /**
     * An idle player for the same resource is reused, and stop then prepare rewinds it to the
     * start. Exceptions are logged, and the player is still returned, possibly not started.
     */
    private MediaPlayer play(int sound, boolean looping, float volumen,
                             MediaPlayer.OnCompletionListener complete)
    {
        boolean creado = false;
        MediaPlayer m = this.getRecurso(sound);
        try
        {

            if (m == null)
            {
                m = MediaPlayer.create(activity.getApplicationContext(), sound);
                creado = true;

            }
            else
            {
                m.stop();
                m.prepare();
            }
            m.setVolume(volumen, volumen);
            m.setLooping(looping);
            m.start();

            // Only newly created players are added, so each player appears in recursos at most
            // once.
            ListaSonidos sonido = new ListaSonidos();
            sonido.mp = m;
            sonido.id = sound;

            if (creado )
            {

                recursos.add(sonido);
            }


            // The default listener releases the player and removes it from recursos. With a
            // caller's listener, the player stays tracked. A looping player never completes.
            if (complete == null)
            {

                m.setOnCompletionListener(
                        new MediaPlayer.OnCompletionListener()
                        {
                            @Override
                            public void onCompletion(MediaPlayer mp)
                            {
                                mp.stop();
                                mp.release();
                                quitarRecurso(mp);
                            }
                        });

            }
            else
            {
                m.setOnCompletionListener(complete);
            }

        }
        catch (Exception e)
        {
            if (e != null && e.getMessage() != null)
            {
                Log.e("Error Start Sound", e.getMessage());
            }
        }

        return m;
    }

    /**
     * One entry per player created by play. stopAllSound empties it.
     */
    private List<ListaSonidos> recursos = new ArrayList<ListaSonidos>();

    // Drops the entries of a released player, so getRecurso never asks it isPlaying
    private void quitarRecurso(MediaPlayer mp)
    {
        // Walks backwards so removing an entry does not skip the next one.
        for (int i = recursos.size() - 1; i >= 0; i--)
        {
            if (recursos.get(i).mp == mp)
            {
                recursos.remove(i);
            }
        }
    }

    // Returns an idle player already created for this resource, if any
    private MediaPlayer getRecurso(int id)
    {
        MediaPlayer result = null;

        // Takes the first match. A paused player reports isPlaying false, so it counts as idle and
        // can be reused.
        for (int i = 0; i < recursos.size(); i++)
        {
            if (id == recursos.get(i).id
                    && recursos.get(i).mp != null
                    && recursos.get(i).mp.isPlaying()==false)
            {
                result = recursos.get(i).mp;
                break;
            }
        }

        return result;
    }

    /**
     * Each player has its own try, so one failing player does not stop the rest from pausing.
     */
    public void pauseMusicas()
    {
        for (int i = 0; i < recursos.size(); i++)
        {
            try
            {
                recursos.get(i).mp.pause();
            }
            catch (Exception e)
            {
                if (e != null && e.getMessage() != null)
                {
                    Log.e("Error Pause Music", e.getMessage());
                }
            }
        }

    }
    public void pauseSonidos()
    {
        soundPool.autoPause();

    }
    public void resumeSonidos()
    {
        soundPool.autoResume();

    }

    /**
     * Game.onPause calls this.
     */
    public void pauseAll()
    {
        pauseMusicas();
        soundPool.autoPause();
    }

    /**
     * Calls start on every tracked player, whether or not it was playing before the pause.
     * Game.onResume calls only this, not resumeSonidos.
     */
    public void resumeMusic()
    {

        for (int i = 0; i < recursos.size(); i++)
        {

            try
            {
                recursos.get(i).mp.start();

            }
            catch (Exception e)
            {
                if (e != null && e.getMessage() != null)
                {
                    Log.e("Error Resume Music", e.getMessage());
                }
            }
        }

    }

    public void resumeAll()
    {
        resumeMusic();
        soundPool.autoResume();
    }

    /**
     * Acts only on a playing player. A paused player is left as it is and stays in recursos.
     */
    public void stopMusic(MediaPlayer m)
    {
        try
        {
            if (m != null)
            {
                if (m.isPlaying())
                {
                    m.stop();
                    m.release();
                    quitarRecurso(m);
                }
            }
        }
        catch (Exception e)
        {
            if (e != null && e.getMessage() != null)
            {
                Log.e("Error Stop Music", e.getMessage());
            }
        }
    }

    /**
     * cambiarVista calls this on every screen change, so music never carries over between screens.
     * Players returned earlier by playMusic are released too.
     */
    public void stopAllSound()
    {
        MediaPlayer m = null;

        for (int i = 0; i < recursos.size(); i++)
        {
            try
            {
                m = recursos.get(i).mp;
                if (m != null)
                {
                    if (m.isPlaying())
                    {
                        m.stop();
                    }
                    m.release();
                }
            }
            catch (Exception e)
            {
                if (e != null && e.getMessage() != null)
                {
                    Log.e("Error Stop All Music", e.getMessage());
                }
            }
        }

        recursos.clear();
    }
}
