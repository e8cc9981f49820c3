/*
 * Four untyped fields, set directly, all null until assigned.
 */
package config;

/** Arguments of a loader: cache strategy, key provider, loader and transformer. */
public class ConfigArgs {
    public Object key;
    public Object provider;
    public Object loader;
    public Object transformer;
}
