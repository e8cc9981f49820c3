/*
 * Keeps ordered registration lists, one per component type. Each append adds one row array whose
 * slots follow the method's parameters in order. Rows are only ever added here.
 */
package com.bumptech.glide;

import java.util.ArrayList;

import resource.ParserRegistry;

/**
 * Keeps what is registered for loading images: header parsers, decoders by bucket, encoders,
 * model loaders, resource encoders, rewinders and transcoders, each in the order added.
 */
public class Registry {
    public final ParserRegistry parserRegistry = new ParserRegistry();
    public final ArrayList<Object[]> decoders = new ArrayList<>();
    public final ArrayList<Object[]> encoders = new ArrayList<>();
    public final ArrayList<Object[]> loaders = new ArrayList<>();
    public final ArrayList<Object[]> resourceEncoders = new ArrayList<>();
    public final ArrayList<Object> rewinders = new ArrayList<>();
    public final ArrayList<Object[]> transcoders = new ArrayList<>();

    /** Adds an image header parser. */
    public void registerParser(Object parser) {
        // Only the parser list is guarded, by the parserRegistry lock. The other lists are plain
        // ArrayLists with no locking, so they must not be appended to from several threads at
        // once.
        synchronized (parserRegistry) {
            parserRegistry.parsers.add(parser);
        }
    }

    /** The image header parsers. */
    public ArrayList getParsers() {
        synchronized (parserRegistry) {
            // Returns the live list, not a copy, so parsers registered later show up in it too.
            return parserRegistry.parsers;
        }
    }

    /** Adds a decoder of dataClass into resourceClass under bucket. */
    public void appendDecoder(String bucket, Class dataClass, Class resourceClass, Object decoder) {
        // Row layout is {bucket, dataClass, resourceClass, decoder}, and anything reading decoders
        // indexes by these positions.
        decoders.add(new Object[] {bucket, dataClass, resourceClass, decoder});
    }

    /** Adds an encoder that writes dataClass. */
    public void appendEncoder(Class dataClass, Object encoder) {
        // Row layout is {dataClass, encoder}.
        encoders.add(new Object[] {dataClass, encoder});
    }

    /** Adds a factory of loaders from modelClass to dataClass. */
    public void appendLoader(Class modelClass, Class dataClass, Object factory) {
        // Row layout is {modelClass, dataClass, factory}.
        loaders.add(new Object[] {modelClass, dataClass, factory});
    }

    /** Adds an encoder that writes resources of resourceClass. */
    public void appendResourceEncoder(Class resourceClass, Object encoder) {
        // Row layout is {resourceClass, encoder}.
        resourceEncoders.add(new Object[] {resourceClass, encoder});
    }

    /** Adds a factory of rewinders for a data type. */
    public void registerRewinder(Object rewinderFactory) {
        rewinders.add(rewinderFactory);
    }

    /** Adds a transcoder from resourceClass to transcodeClass. */
    public void registerTranscoder(Class resourceClass, Class transcodeClass, Object transcoder) {
        // Row layout is {resourceClass, transcodeClass, transcoder}.
        transcoders.add(new Object[] {resourceClass, transcodeClass, transcoder});
    }
}
