/*
 * Keeps the attribute as a final Object, so either a characteristic or a descriptor fits.
 */
package app.device.support;

/**
 * A GATT attribute (characteristic or descriptor) that a value belongs to.
 */
public final class AttributeValue {
  public final Object attribute;

  public AttributeValue(Object attribute) {
    this.attribute = attribute;
  }
}
