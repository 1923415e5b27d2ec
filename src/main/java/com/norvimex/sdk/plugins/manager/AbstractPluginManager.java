/*
 * Empty base type extended by the pay and user plugin managers.
 */
package com.norvimex.sdk.plugins.manager;

public abstract class AbstractPluginManager {

}
