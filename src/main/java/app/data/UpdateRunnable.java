/*
 * Packages one document's update as a Runnable; run() hands it to the DAO, which rewrites the row
 * whose documentId matches.
 */
package app.data;

public class UpdateRunnable implements Runnable {

    public final DocumentViewModel viewModel;
    public final Document document;
    public UpdateRunnable(DocumentViewModel viewModel, Document document){
        this.viewModel = viewModel;
        this.document = document;
    }

    @Override
    public void run() {
        viewModel.dao.update(document);
    }
}
