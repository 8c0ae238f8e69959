/*
 * Callbacks through which the views start searches and push results to the answer list, canvas and
 * footer; AppFrame implements it.
 */
package demo;

import dl.concept.Concept;

import java.util.Collection;

public interface Controller {

	void updateAnswer(Collection<? extends Concept> concept);

	void updateCanvas(String conceptString);

	void updateFooter(String text);

	void solveQuery(String exp);

	void searchFeature(String feature);

	void searchCommon(String f1, String f2);

}
