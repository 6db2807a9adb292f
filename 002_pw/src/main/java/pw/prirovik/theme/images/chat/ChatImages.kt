package pw.prirovik.theme.images.chat

/**
 * Empty receiver for the chat icons, which are extension properties such as ChatImages.back.
 */
public object ChatImages
