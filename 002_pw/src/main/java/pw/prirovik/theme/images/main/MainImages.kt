/*
 * Declares the empty MainImages object that image properties like Langicon extend.
 */
package pw.prirovik.theme.images.main

public object MainImages
