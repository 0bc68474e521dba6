package com.beldetia.homerepair;

/**
 * Implementation of {@link ComponentIntentFactory} that returns launcher
 * intent by given componentName
 */
final class LauncherIntentFactory extends ActivityIntentFactory {

}
